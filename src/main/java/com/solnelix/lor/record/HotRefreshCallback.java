/*
 * Handles responses to HotAccompanyFragment's refresh request, replacing the item list with page
 * one and resetting the load-more cursor to the response's timeStamp. Every row is tagged with the
 * host activity's id, which needs the host to be AccompanyActivity_150. Both handlers return early
 * when the fragment is detached or its activity is finishing.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HotRefreshCallback extends LorResponseHandler {
    final HotAccompanyFragment fragment;

    HotRefreshCallback(HotAccompanyFragment hotAccompanyFragment) {
         fragment = hotAccompanyFragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
    	if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
        // A failed refresh only closes the indicators and toasts; the old rows remain.
        fragment.finishLoad(false);
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.loading_error)+"(错误码:"+statusCode+")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
    	if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
    	try {
    	    int ret = response.getInt("ret");
    	    if(ret==200){
    	    	// Later load-more requests send this value together with an offset equal to the
    	    	// new row count.
    	    	fragment.timeStamp = response.getLong("timeStamp");
	        	fragment.newItems = JsonParseUtils.parseSongList(response);
	        	 for(int i=0;i<fragment.newItems.size();i++){
		         	AccompanyBean itemBean = fragment.newItems.get(i);
		         	itemBean.setActivityId(((AccompanyActivity_150)fragment.getActivity()).getActivityId());
		         }
	        	// The old rows are cleared only after timeStamp has been read and the page parsed.
	        	fragment.items.clear();
	        	fragment.items.addAll(fragment.newItems);
	        	fragment.adapter.notifyDataSetChanged();
	        	// Load-more stays as onRefresh set it, since finishLoad does not change it; this
	        	// check only decides whether the indicators close through finishLoad or directly.
	        	if(fragment.newItems.size()<fragment.pageSize){
	        		fragment.finishLoad(false);
	        	}else{
	        		fragment.listView.stopRefresh();
					fragment.listView.stopLoadMore();
	        	}
    	    }
    	    // Runs for every ret, including 200 after the branch above, so a non-200 response
    	    // silently stops the indicators.
    	    fragment.finishLoad(false);
    	} catch (JSONException e) {
    	    e.printStackTrace();
    	    fragment.finishLoad(false);
    		ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.loading_error));
    	}
    	
    }

}
