/*
 * Handles a full refresh of the singer fragment's works list. It ends the pull-to-refresh spinner
 * and replaces workList with the parsed songs. It also stores the response timeStamp in lastWorkId
 * and sets the pull modes and the empty-state text from the new size. Both outcomes are ignored
 * once the fragment is detached or its activity is finishing.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ListReloadCallback extends LorResponseHandler {
    final SingerFragment fragment;

    ListReloadCallback(SingerFragment singerFragment) {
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
                // lastWorkId holds the server timeStamp, and LoadMoreCallback overwrites it the
                // same way after each further page.
                fragment.lastWorkId = response.getLong("timeStamp");
                fragment.workList.clear();
                JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.workList);
                if (fragment.workAdapter != null) {
                    fragment.workAdapter.notifyDataSetChanged();
                }
                // A first page shorter than pageSize means nothing more to load, so pulling from
                // the end is turned off; with pageSize 20, 7 results give PULL_FROM_START and 20
                // results give BOTH.
                if (fragment.workList.size() < fragment.pageSize) {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The subtitle text appears only when the refreshed list is empty.
                if (fragment.workList.size() == 0) {
                    fragment.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    fragment.subtitleText.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(fragment.getString(R.string.loading_failed));
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        ToastUtil.showShortToast(fragment.getActivity().getResources().
                getString(R.string.network_error) + "(错误码:" + statusCode + ")");
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
