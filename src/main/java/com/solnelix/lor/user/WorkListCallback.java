/*
 * Handles the response to the first-page request for the user's server works. Success and failure
 * both do nothing once the fragment's activity is gone or finishing. Otherwise they end the
 * refresh animation and set footerHint and emptyView from the sizes of both lists. On ret 200 the
 * server list is replaced by the parsed list array, and refreshing from the end is turned off when
 * fewer than 20 items arrive.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WorkListCallback extends LorResponseHandler {
    final PrivateWorkFragment fragment;

    WorkListCallback(PrivateWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.refreshView.onRefreshComplete();
            LogUtil.logError("PrivateWorkFragment_145", "获取私人作品 ：" + response.toString());
            try {
                // Any other ret leaves the previous server list in place, and only the visibility
                // updates in finally run.
                if (response.getInt("ret") == 200) {
                    fragment.serverWorks.clear();

                    JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.serverWorks);
                    if (fragment.serverWorks.size() == 0) {
                        fragment.footerHint.setVisibility(View.GONE);
                    } else {
                        fragment.footerHint.setVisibility(View.VISIBLE);
                    }

                    // 20 is the page size loadWorks asks for, e.g. 12 items means no further page,
                    // so only pull-from-start remains.
                    if (fragment.serverWorks.size() < 20)
                        fragment.refreshView.setMode(Mode.PULL_FROM_START);
                    else
                        fragment.refreshView.setMode(Mode.BOTH);
                    fragment.serverAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Repeating the footer check in finally makes it run even when parsing throws a
                // JSONException.
                if (fragment.serverWorks.size() == 0) {
                    fragment.footerHint.setVisibility(View.GONE);
                } else {
                    fragment.footerHint.setVisibility(View.VISIBLE);
                }
                // The empty view appears only when neither the local nor the server list holds
                // anything.
                if (fragment.works.size() == 0 && fragment.serverWorks.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public void onLorFail(int code, Header[] h, Throwable throwable) {
        // On failure the server list keeps its earlier content; only the hints and the refresh
        // state are updated.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (fragment.serverWorks.size() == 0) {
                fragment.footerHint.setVisibility(View.GONE);
            } else {
                fragment.footerHint.setVisibility(View.VISIBLE);
            }

            if (fragment.works.size() == 0 && fragment.serverWorks.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.refreshView.onRefreshComplete();
        }
    }
}
