/*
 * Handles responses for UserWorksFragment2's list. isRefresh holds loadWorks' isLoadMore flag:
 * when false the list is cleared and timeStamp stored, when true the page is appended. The number
 * of items received then tells the load-more container whether more pages exist.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WorksLoadCallback extends LorResponseHandler {

    final UserWorksFragment2 fragment;
    final boolean isRefresh;

    WorksLoadCallback(UserWorksFragment2 fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // Responses that arrive after the fragment lost its activity, or while that activity is
        // finishing, are dropped.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    fragment.showLoading();
                    fragment.ptrLayout.refreshComplete();
                    // oldsize is taken before any clear, so for load-more the difference gives the
                    // items just added.
                    int oldsize = fragment.works.size();

                    if (!isRefresh) {
                        fragment.timeStamp = response.getLong("timeStamp");
                        fragment.works.clear();
                    }
                    JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.works);
                    fragment.adapter.notifyDataSetChanged();

                    int size = fragment.works.size();
                    if (isRefresh) {
                        size = fragment.works.size() - oldsize;
                    }
                    // An empty list shows the no-works message (他还没有作品); fewer than 40 new items
                    // ends paging, e.g. 40 loaded plus 25 new gives size 25; 40 new keeps
                    // load-more on.
                    if (fragment.works.size() == 0) {
                        fragment.loadMoreContainer.loadMoreFinish(true, false, "他还没有作品");
                    } else if (size < 40) {
                        fragment.loadMoreContainer.loadMoreFinish(false, false);
                    } else {
                        fragment.loadMoreContainer.loadMoreFinish(false, true);
                    }
                } else {
                    fragment.showNetworkError();
                }
            } catch (JSONException e) {
                // Parse errors stop the pull indicator and mark load-more as failed with code 0
                // and a retry message, keeping the existing list.
                fragment.ptrLayout.refreshComplete();
                fragment.adapter.notifyDataSetChanged();
                fragment.loadMoreContainer.loadMoreError(0, "加载失败，请重试");
                ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.lor_weaknet));
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.ptrLayout.refreshComplete();
            fragment.loadMoreContainer.loadMoreError(statusCode, "加载失败，请重试");
            // Network failures pass the HTTP status to loadMoreError and also show the network
            // error view.
            fragment.showNetworkError();

            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
        }
    }

}
