/*
 * Handles the search reply for LaberOpusActivity. On ret 200 it stores timeStamp as the new offset
 * and replaces the list items with the results. The spinner is stopped before parsing on every
 * outcome, and a failure keeps the current items and toasts the error code.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

 class SearchMusicCallback extends LorResponseHandler {

		SearchMusicCallback(LaberOpusActivity a){
			activity = a;
		}

		final LaberOpusActivity activity;
	@Override
	public void onLorFail(int i, Header[] headers, Throwable throwable) {
		activity.listView.onRefreshComplete();
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error)+"(错误码:"+i+")");
		
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logError("LaberOpusActivity : searchMusic",response.toString());
		activity.listView.onRefreshComplete();
	
		try {
			if(response.getInt("ret")==200){
				activity.offset = response.getLong("timeStamp");
				// Items are cleared only after timeStamp was read, so a reply missing that field
				// leaves the previous results in place.
				activity.items.clear();
				JsonParseUtils.parseSongs(response.getJSONArray("list"), activity.items);
				activity.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			activity.listView.onRefreshComplete();
			e.printStackTrace();
		}
		
	}
}
