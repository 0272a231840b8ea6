/*
 * Fills PayMemberActivity's product list from the goods-list reply. On "ret" 200 the "list" array
 * replaces the current products and the adapter is told to redraw. Any other ret, or a missing
 * "ret" or "list", leaves the list untouched.
 */
package com.solnelix.lor.pay;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class MemberListCallback extends LorResponseHandler {
	final PayMemberActivity activity;

	MemberListCallback(PayMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int arg0, Header[] arg1, Throwable arg2) {
	}

	@Override
	public void onLorSuccess(JSONObject json) {
		LogUtil.logError("PayMemberActivity", json.toString());
		try {
			int ret = json.getInt("ret");
			if (ret == 200) {
				JSONArray array = json.getJSONArray("list");
				// The list is cleared before parsing so that a reload replaces the rows instead of
				// appending duplicates.
				activity.products.clear();
				JsonParseUtils.parseGoodsList(array, activity.products);
				activity.memberAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
