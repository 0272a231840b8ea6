/*
 * Handles responses to CollectAccompanyFragment's load-more request, appending each page to the
 * fragment's items and driving its indicators, progress view and empty views. Both handlers do
 * nothing once the fragment is detached or its activity is finishing. The fragment's isRefresh
 * flag marks the very first page. Only then is the progress view lifted, the timeStamp cursor
 * recorded, or a failure turned into the empty state.
 */
package com.solnelix.lor.record;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CollectLoadMoreCallback extends LorResponseHandler {
	final CollectAccompanyFragment fragment;

	CollectLoadMoreCallback(CollectAccompanyFragment collectAccompanyFragment) {
		fragment = collectAccompanyFragment;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		// The toast shows the status code after the loading-error text.
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.loading_error)+"(错误码:"+statusCode+")");
        fragment.finishLoad(false);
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
		        		// The first page fixes the cursor, and later pages keep sending this same
		        		// value.
		        		fragment.timeStamp = response.getLong("timeStamp");
		        	}
		        	LogUtil.logError("CollectAccompanyFragment", fragment.timeStamp+"LOADMORE");
		        	// From here on, a load-more failure only toasts and closes the indicators
		        	// instead of showing the empty state.
		        	fragment.isRefresh = false;
		        	fragment.newItems = JsonParseUtils.parseSongList(response);
		        	for (int i = 0; i < fragment.newItems.size(); i++) {
		        		// Every row from this list is shown as collected.
		        		fragment.newItems.get(i).setIsCollect(true);
		        	}
		        	fragment.items.addAll(fragment.newItems);
		        	fragment.adapter.notifyDataSetChanged();
		        	// Example: with pageSize 20, a page of 7 disables load-more, while a page of
		        	// 20 only closes the indicators and leaves load-more as it was.
		        	if(fragment.newItems.size()<fragment.pageSize){
		        		fragment.finishLoad(false);
		        	}else{
		        		fragment.listView.stopRefresh();
						fragment.listView.stopLoadMore();
		        	}
		        	// emptyView5 reports an empty list, while the base empty state is used for
		        	// failures.
		        	if(fragment.items.size()==0){
		        		fragment.emptyView5.setVisibility(View.VISIBLE);
		        	}else{
		        		fragment.emptyView5.setVisibility(View.GONE);
		        	}
		        	
		        }else if(ret==1200){
		        	// ret 1200 prompts for login and disables load-more.
		        	AppUtils.showLoginDialog(fragment.getActivity());
		        	fragment.finishLoad(false);
		        }else{
		        	fragment.finishLoad(false);
		        	if(fragment.isRefresh){
		        		fragment.setEmptyState(true);
		        		fragment.setContentShown(true);
		        	}
		        }
		        // Read for every ret; if the key is missing, getLong throws and the catch below
		        // toasts and closes the indicators.
		        fragment.lastTimeStamp = response.getLong("timeStamp");
		        
		    } catch (JSONException e) {
		        ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.loading_error));
				fragment.finishLoad(false);
		        e.printStackTrace();
		    }
	}

}
