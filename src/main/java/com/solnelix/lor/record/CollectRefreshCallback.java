/*
 * Handles responses to CollectAccompanyFragment's refresh request, replacing the whole item list
 * with page one and resetting the load-more cursor. Unlike the load-more callback, it never
 * touches isRefresh or the base class's progress and empty states; a failure only toasts and
 * closes the indicators. Both handlers stop early when the fragment is detached or its activity is
 * finishing.
 */
package com.solnelix.lor.record;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CollectRefreshCallback extends LorResponseHandler {
    final CollectAccompanyFragment fragment;

    CollectRefreshCallback(CollectAccompanyFragment collectAccompanyFragment) {
        fragment = collectAccompanyFragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The status code follows the loading-error text, and the list keeps its previous rows.
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.loading_error)+"(错误码:"+statusCode+")");
        fragment.finishLoad(false);
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
            	// Later load-more requests send this value together with an offset equal to the
            	// new row count.
            	fragment.timeStamp = response.getLong("timeStamp");
            	fragment.newItems = JsonParseUtils.parseSongList(response);
            	for (int i = 0; i < fragment.newItems.size(); i++) {
            		fragment.newItems.get(i).setIsCollect(true);
            	} 
            	// The old rows are cleared only after timeStamp has been read, so a response
            	// without it leaves them in place.
            	fragment.items.clear();
            	fragment.items.addAll(fragment.newItems);
            	fragment.adapter.notifyDataSetChanged();
            	// A short page (for example 12 of 20) disables load-more; a full page only closes
            	// the indicators.
            	if(fragment.newItems.size()<fragment.pageSize){
            		fragment.finishLoad(false);
            	}else{
            		fragment.listView.stopRefresh();
					fragment.listView.stopLoadMore();
            	}
            	
            	// Shows the fragment's own empty view when the refreshed list has no rows.
            	if(fragment.items.size()==0){
	        		fragment.emptyView5.setVisibility(View.VISIBLE);
	        	}else{
	        		fragment.emptyView5.setVisibility(View.GONE);
	        	}
            	
            }else if (ret == 1200) {
                // ret 1200 asks the user to log in.
                AppUtils.showLoginDialog(fragment.getActivity());
                fragment.finishLoad(false);
            }
           
            // Runs for every ret other than 200, whose branch above already settles load-more by
            // page size.
            if (ret != 200) {
                fragment.finishLoad(false);
            }
            // Expects timeStamp in every response; without it, the catch toasts and closes the
            // indicators.
            fragment.lastTimeStamp = response.getLong("timeStamp");
        } catch (JSONException e) {
            ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.loading_error));
			fragment.finishLoad(false);
            e.printStackTrace();
        }
    }

}
