/*
 * Handles load-more responses from AccompanyFragment.ensureContentViews. Nothing runs if the host
 * activity is gone or finishing. On ret 200 the first page reveals the content and stores
 * timeStamp. Every page is parsed, stamped with the host's activity id, appended to musicList and
 * redrawn, and a short page ends paging. On failure, on a non-200 ret or on a JSON error the list
 * indicators stop. On the first page, failures and JSON errors also show the empty view, which the
 * user can tap to retry.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreCallback2 extends LorResponseHandler {

    final AccompanyFragment fragment;

    LoadMoreCallback2(AccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int lorHttpCode, Header[] headers, Throwable e) {
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.error_message_for_network)
                    + "(错误码:" + lorHttpCode + ")");
            if (fragment.listView != null) {
                fragment.listView.stopRefresh();
                fragment.listView.stopLoadMore();
            }
            // Only the first page shows the empty view, because later pages already have rows on
            // screen.
            if (fragment.firstPage) {
                fragment.setEmptyState(true);
                fragment.setContentShown(true);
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
                    if (fragment.firstPage) {
                        fragment.setEmptyState(false);
                        fragment.setContentShown(true);
                        // timeStamp is captured only from the first page. Later load-more requests
                        // send this value back unchanged.
                        fragment.timeStamp = jsonObj
                                .getLong("timeStamp");

                    }
                    // After any ret 200, later failures no longer replace the list with the empty
                    // view.
                    fragment.firstPage = false;
                    fragment.loadedList = JsonParseUtils
                            .parseSongList(jsonObj);

                    for (int i = 0; i < fragment.loadedList.size(); i++) {
                        // The cast requires the host activity to be AccompanyActivity_150. Each
                        // row is stamped with that activity's id.
                        fragment.loadedList.get(i)
                                .setActivityId(
                                        ((AccompanyActivity_150) fragment
                                                .getActivity())
                                                .getActivityId());
                    }

                    fragment.musicList.addAll(fragment.loadedList);

                    fragment.adapter.notifyDataSetChanged();
                    // A page shorter than pageSize ends paging: with pageSize 30, 30 rows keep
                    // load-more on, while 7 rows stop the indicators and disable it.
                    if (fragment.loadedList.size() < fragment.pageSize) {
                        fragment.stopLoading(false);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.stopRefresh();
                        fragment.listView.stopLoadMore();
                    }
                }
                // A non-200 ret only stops the indicators: the list is unchanged and no message is
                // shown.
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
                if (fragment.firstPage) {
                    fragment.setEmptyState(true);
                    fragment.setContentShown(true);
                }
            }
        }
    }
}
