/*
 * Replaces PraiseOtherFragment's praise list with the first page returned after a pull-to-refresh.
 * Callbacks are skipped when the fragment has no activity or it is finishing. With ret 200 it
 * stores offset and timeStamp, swaps the list contents and redraws; ret 1201 or 1205 opens the
 * re-login dialog. A failure ends loading and shows the network error toast.
 */
package com.solnelix.lor.message;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseRefreshHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final PraiseOtherFragment fragment;

    PraiseRefreshHandler(PraiseOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable responseString, JSONObject response) {
        super.onFailure(statusCode, headers, responseString, response);
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            fragment.finishLoad(false);
            ToastUtil
                    .showShortToast(fragment.getActivity().getResources()
                            .getString(R.string.network_error));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            fragment.listView.setPullLoadEnable(true);
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    fragment.offset = response.getInt("offset");
                    // Unlike load more, every refresh overwrites timeStamp, and firstPage is left
                    // unchanged.
                    fragment.timeStamp = response.getInt("timeStamp");
                    fragment.pageItems = MessageJsonParser
                            .parsePraiseList(response);
                    // offset and timeStamp are read before this clear, so a response missing
                    // either throws JSONException and leaves the visible list untouched.
                    fragment.praiseList.clear();
                    for (int i = 0; i < fragment.pageItems.size(); i++) {
                        fragment.praiseList.add(fragment.pageItems.get(i));
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // A full page of pageSize items stops the refresh and shows the footer for
                    // loading more; a shorter one ends loading through finishLoad.
                    if (fragment.pageItems.size() < fragment.pageSize) {
                        fragment.finishLoad(false);
                    } else {
                        fragment.listView.stopRefresh();
                        fragment.listView.setFooterVisible(true);
                    }
                } else if (ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(fragment.getActivity());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
