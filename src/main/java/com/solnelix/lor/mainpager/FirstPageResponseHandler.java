/*
 * Handles the first-page feed response for AttentionFragment, writing straight into its items,
 * lastTimeStamp, adapter, load-more footer and empty view. Success with ret 200 replaces items,
 * records the timestamp later sent with next-page requests, and decides from the page size whether
 * more pages can follow; ret 1200 opens the login dialog. Both callbacks end the pull-to-refresh
 * and do nothing once the host activity is gone or finishing.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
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

class FirstPageResponseHandler extends LorResponseHandler {
	final AttentionFragment fragment;
	
	FirstPageResponseHandler(AttentionFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public void onLorFail(int statusCode, Header[] headers,
            Throwable e) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.refreshComplete();
        fragment.showNetworkError();
        // The toast with the status code appears only when retryCount is above zero; otherwise
        // only the error view is shown.
        if (fragment.retryCount > 0)
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error)+"(错误码:"+statusCode+")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {

        LogUtil.logError("AttentionFragment", "postGetopusMusic : " + response.toString());
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.refreshComplete();
        try {

            int ret = response.getInt("ret");
            if (ret == 200) {
                fragment.showLoading();
                fragment.lastTimeStamp = response.getLong("timeStamp");
                fragment.items.clear();
                JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.items);
                fragment.adapter.notifyDataSetChanged();
                // Footer state with a page size of 20: 0 items marks the list empty, 13 items
                // means a short page with nothing more, and 20 leaves load-more open.
                if (fragment.items.size() == 0)
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                else if (fragment.items.size() < fragment.pageSize) {
                    fragment.loadMoreContainer.loadMoreFinish(false, false);
                } else
                    fragment.loadMoreContainer.loadMoreFinish(false, true);
            }

            else if (ret == 1200) {
                AppUtils.showLoginDialog((Context) fragment.getActivity());
            }
            
            // Runs for every ret value, so a rejected request that left no items also shows the
            // empty view.
            if (fragment.items.size() == 0)
                fragment.emptyView.setVisibility(View.VISIBLE);
            else
                fragment.emptyView.setVisibility(View.GONE);

        } catch (JSONException e) {
            ToastUtil.showShortToast(fragment.getString(R.string.server_error));
            fragment.showNetworkError();
            e.printStackTrace();
        }
    }
}
