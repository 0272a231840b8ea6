/*
 * Handles the server's list of styles or languages for a ChooseStyleOrLanguageActivity. It saves
 * the raw list in preferences and refills the activity's selectable items.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StyleLanguageCallback  extends LorResponseHandler{
	final ChooseStyleOrLanguageActivity activity;
	
	StyleLanguageCallback(ChooseStyleOrLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		// The network error is shown only while the activity's rawJson is null.
		if (activity.rawJson == null) {
			activity.showNetworkError();
		}
	}

	@Override
	public void onLorSuccess(JSONObject result) {
		try {
			LogUtil.logError(activity.TAG, result.toString());
			if (result.getInt("ret") == 200) {
				JSONArray array = result.getJSONArray("list");
				// Clearing before parsing means a repeated reply replaces the items instead of
				// appending to them. Type 1 saves the JSON as record types, type 2 as record
				// languages, and any other type saves nothing.
				activity.selectedItems.clear();
				if (activity.type == 1)
					PreferenceStore.setRecordTypes(array.toString());
				else if (activity.type == 2)
					PreferenceStore.setRecordLans(array.toString());
				JsonParseUtils.parseTypes(array,activity.selectedItems);
				// applyPreselected runs after parsing so that it works on the fresh items, and
				// before the adapter is notified.
				activity.applyPreselected();
				activity.styleAdapter.notifyDataSetChanged();
				activity.showLoading();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
