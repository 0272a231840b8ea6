/*
 * Handles a next-page feed response for AttentionFragment by appending parsed items to its list
 * and setting the load-more footer from how many items this page added. Both callbacks clear
 * loadingMore first, before the lifecycle check, so later loadNextPage calls are not blocked even
 * when the activity is gone. A failure shows a tappable error in the footer and a toast with the
 * status code; ret 1200 opens the login dialog.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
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

class NextPageResponseHandler extends LorResponseHandler {
	final AttentionFragment fragment;
	
    NextPageResponseHandler(AttentionFragment fragment) {
    	this.fragment = fragment;
    }
	
    @Override
    public void onLorFail(int statusCode, Header[] headers,
            Throwable e) {
    	fragment.loadingMore = false;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.refreshComplete();
        fragment.loadMoreContainer.loadMoreError(0, "加载失败，请点击重新加载");
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error)+"(错误码:"+statusCode+")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
    	fragment.loadingMore = false;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.refreshComplete();
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // lastTimeStamp is taken from this response only while firstPage is still true;
                // the flag is then cleared.
                if (fragment.firstPage)
                    fragment.lastTimeStamp = response.getLong("timeStamp");
                fragment.firstPage = false;

                // Counts only the items this page added: with 40 before and 52 after, 12 is below
                // 20, so the footer reports no more pages.
                int before = fragment.items.size();
                JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.items);
                fragment.adapter.notifyDataSetChanged();
                if (fragment.items.size() == 0)
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                else if (fragment.items.size() - before < fragment.pageSize) {
                    fragment.loadMoreContainer.loadMoreFinish(false, false);
                }
                else
                    fragment.loadMoreContainer.loadMoreFinish(false, true);
            }

            else if (ret == 1200) {
                AppUtils.showLoginDialog((Context) fragment.getActivity());
            }
            
            // Runs for every ret value, so the empty view also tracks failed or rejected pages.
            if (fragment.items.size() == 0)
                fragment.emptyView.setVisibility(View.VISIBLE);
            else
                fragment.emptyView.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A parse error only shows a toast; items and the footer keep their previous state.
            ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.network_error));
            e.printStackTrace();
        }
    }
}
