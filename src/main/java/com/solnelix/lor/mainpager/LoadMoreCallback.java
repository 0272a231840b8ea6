/*
 * Loads the next page of the singer fragment's works. Like the refresh callback, it ends the
 * spinner and stores timeStamp in lastWorkId, but it appends the parsed songs to workList instead
 * of replacing them. The pull modes then depend only on how many items this page added.
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreCallback extends LorResponseHandler {
    final SingerFragment fragment;

    LoadMoreCallback(SingerFragment singerFragment) {
        this.fragment = singerFragment;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        try {
            if (fragment.listView != null) {
                fragment.listView.onRefreshComplete();
            }
            int ret = response.getInt("ret");
            if (ret == 200) {
                fragment.lastWorkId = response.getLong("timeStamp");
                // Size before parsing, so the difference afterwards counts just this page; 40
                // items before and 47 after give 7, below a pageSize of 20, so loading from the
                // end stops.
                int size = fragment.workList.size();
                JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.workList);
                if (fragment.workAdapter != null) {
                    fragment.workAdapter.notifyDataSetChanged();
                }
                // fewer new items than a page means there is nothing more to load
                int newLoad = fragment.workList.size() - size;
                if (newLoad < fragment.pageSize) {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(fragment.getString(R.string.loading_failed));
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // On failure the list keeps its items and its mode; only the toast with the status code
        // and the spinner change.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        ToastUtil.showShortToast(fragment.getActivity().getResources().
                getString(R.string.network_error) + "(错误码:" + statusCode + ")");
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
