/*
 * Handles responses to AccompanyFragment.refresh(), the first page requested with offset 0.
 * Nothing runs if the host activity is gone or finishing. On ret 200 it stores the new timeStamp,
 * parses and stamps the rows with the activity id, and replaces musicList. A short page then
 * disables load-more. On ret 1200 it opens the login dialog. Unlike LoadMoreCallback2, it never
 * changes firstPage or the empty view.
 */
package com.solnelix.lor.record;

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

class RefreshCallback2 extends LorResponseHandler {
    final AccompanyFragment fragment;

    RefreshCallback2(AccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int lorHttpCode, Header[] headers, Throwable e) {
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {

            // A network failure shows a toast with the HTTP code and stops the indicators, leaving
            // the current rows in place.
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.error_message_for_network)
                    + "(错误码:" + lorHttpCode + ")");
            if (fragment.listView != null) {
                fragment.listView.stopRefresh();
                fragment.listView.stopLoadMore();
            }
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObj) {
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            LogUtil.logError(
                    "AccompanyFragment : postGetMusicMusic",
                    jsonObj.toString());
            try {
                int ret = jsonObj.getInt("ret");

                if (ret == 200) {
                    // Every successful refresh replaces timeStamp, so later load-more requests use
                    // the new value.
                    fragment.timeStamp = jsonObj.getLong("timeStamp");
                    fragment.loadedList = JsonParseUtils
                            .parseSongList(jsonObj);

                    for (int i = 0; i < fragment.loadedList.size(); i++) {
                        fragment.loadedList.get(i)
                                .setActivityId(
                                        ((AccompanyActivity_150) fragment
                                                .getActivity())
                                                .getActivityId());
                    }

                    // The list is cleared before new rows are added, so a refresh replaces the
                    // rows instead of appending them. After a 30-row refresh, the next load-more
                    // starts at offset 30.
                    fragment.musicList.clear();
                    fragment.musicList.addAll(fragment.loadedList);
                    fragment.adapter.notifyDataSetChanged();

                    // Same short-page rule as for load-more: fewer rows than pageSize switches
                    // load-more off until the next onRefresh turns it back on.
                    if (fragment.loadedList.size() < fragment.pageSize) {
                        fragment.stopLoading(false);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.stopRefresh();
                        fragment.listView.stopLoadMore();
                    }
                } else if (ret == 1200) {
                    // 用户未登陆
                    // 去登陆
                    AppUtils.showLoginDialog(fragment
                            .getActivity());
                }
                // Every non-200 ret, including 1200, also stops the pull indicators.
                if (ret != 200 && fragment.listView != null) {
                    fragment.listView.stopRefresh();
                    fragment.listView.stopLoadMore();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShortToast("网络不太好哦，请稍后再试");
                if (fragment.listView != null) {
                    fragment.listView.stopRefresh();
                    fragment.listView.stopLoadMore();
                }
            }
        }
    }

}
