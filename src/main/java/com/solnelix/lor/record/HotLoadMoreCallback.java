/*
 * Handles responses to HotAccompanyFragment's load-more request, appending each parsed page to the
 * fragment's items after tagging every row with the host activity's id. Both handlers return early
 * once the fragment is detached or its activity is finishing. The fragment's isRefresh flag marks
 * the first page. Only then is the progress view replaced by content, the timeStamp cursor
 * recorded, or a failure shown as the empty state.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HotLoadMoreCallback extends LorResponseHandler {
    final HotAccompanyFragment fragment;
    HotLoadMoreCallback(HotAccompanyFragment hotAccompanyFragment) {
        fragment = hotAccompanyFragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
    	if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
    	// The indicators close before the toast, which shows the status code after the
    	// loading-error text.
    	fragment.finishLoad(false);
    	
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.loading_error)+"(错误码:"+statusCode+")");
        // Only the first page falls back to the empty state; later failures keep the rows already
        // shown.
        if(fragment.isRefresh){
	        fragment.setEmptyState(true);
			fragment.setContentShown(true);
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
    	if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
    	try {
    	    int ret = response.getInt("ret");
    	    if(ret==200){
    	    	if(fragment.isRefresh){
        		    fragment.setEmptyState(false);
	        		fragment.setContentShown(true);
	        		// Fixed from the first page; the pages after it send this value again.
	        		fragment.timeStamp = response.getLong("timeStamp");
	        	}
    	    	// Cleared after the first good page, so later errors leave the content in place.
    	    	fragment.isRefresh = false;
	        	fragment.newItems = JsonParseUtils.parseSongList(response);
	        	 for(int i=0;i<fragment.newItems.size();i++){
		         	AccompanyBean itemBean = fragment.newItems.get(i);
		         	// Each row is tagged with the host's activity id, so the host must be
		         	// AccompanyActivity_150 or the cast throws.
		         	itemBean.setActivityId(((AccompanyActivity_150)fragment.getActivity()).getActivityId());
		         }
	        	fragment.items.addAll(fragment.newItems);
	        	// Logs the whole accumulated list after each append.
	        	LogUtil.logError("HotAccompanyFragment48", fragment.items.toString());
	        	fragment.adapter.notifyDataSetChanged();
	        	// A page shorter than pageSize (say 5 of 20) closes the indicators and disables
	        	// load-more here, because finishLoad leaves that setting alone. A full page keeps
	        	// load-more on.
	        	if(fragment.newItems.size()<fragment.pageSize){
	        		fragment.finishLoad(false);
	        		fragment.listView.setPullLoadEnable(false);
	        	}else{
	        		fragment.listView.stopRefresh();
					fragment.listView.stopLoadMore();
	        	}
    	    }    	    
    	    else{
    	    	// Any ret other than 200 closes the indicators without a toast.
    	    	fragment.finishLoad(false);
    	    	if(fragment.isRefresh){
    	    		fragment.setEmptyState(true);
    	    		fragment.setContentShown(true);
    	    	}
    	    }
    	} catch (JSONException e) {
    	    e.printStackTrace();
    	    
    	    // A malformed response toasts and, on the first page, shows the empty state, the same
    	    // as a network failure.
    	    fragment.finishLoad(false);
			ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.loading_error));
		    if(fragment.isRefresh){
		        fragment.setEmptyState(true);
				fragment.setContentShown(true);
		    }
    	    
    	}
    	
    }

}
