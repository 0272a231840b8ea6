/*
 * Handles a load-more reply for LaberOpusActivity: it appends the parsed songs to items and
 * refreshes the adapter. The spinner is stopped on every outcome unless the activity is finishing.
 * A page shorter than pageSize shows a toast saying all data is loaded.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OpusLoadMoreCallback extends LorResponseHandler {
	
	final LaberOpusActivity activity;

	OpusLoadMoreCallback(LaberOpusActivity a){
		activity = a;
	}

	@Override public void onLorFail(int i, Header[] headers, Throwable throwable) {
		
		if(activity.isFinishing()){
			return;
		}
		
		activity.listView.onRefreshComplete();
		
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error)+"(错误码:"+i+")");
		
	}

	@Override public void onLorSuccess(JSONObject response) {
		
		if(activity.isFinishing()){
			return;
		}
		
		activity.listView.onRefreshComplete();
		
		try {
			if (response.getInt("ret") == 200) {
				
				// offset is taken from timeStamp only while hasMore is set, and hasMore is then
				// cleared. So the first such reply sets the offset and later replies keep it.
				if(activity.hasMore){
					activity.offset = response.getLong("timeStamp");
				}
				activity.hasMore = false;
				int pre = activity.items.size();
				JsonParseUtils.parseSongs(response.getJSONArray("list"),activity.items);
				
				activity.adapter.notifyDataSetChanged();
				if(activity.items.size() - pre < activity.pageSize){
					ToastUtil.showShortToast("已加载全部数据");
				}
			} 

		} catch (JSONException e) {
			activity.listView.onRefreshComplete();
			ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.json_parse_error));
			e.printStackTrace();
		}
	}
}
