/*
 * Appends the next page of praise items to PraiseOtherFragment, whose fields it reads and writes
 * directly. Both callbacks do nothing once the fragment has no activity or the activity is
 * finishing. With ret 200 it stores offset, appends the parsed page to praiseList and redraws; ret
 * 1201 or 1205 opens the re-login dialog and other codes change nothing. A failure ends loading
 * and shows the network error toast.
 */
package com.solnelix.lor.message;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseLoadMoreHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final PraiseOtherFragment fragment;

    PraiseLoadMoreHandler(PraiseOtherFragment fragment) {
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
                    // Only the first successful page sets timeStamp, so later pages are requested
                    // against that same value.
                    if (fragment.firstPage) {
                        fragment.timeStamp = response.getInt("timeStamp");
                    }
                    fragment.firstPage = false;
                    fragment.pageItems = MessageJsonParser
                            .parsePraiseList(response);
                    for (int i = 0; i < fragment.pageItems.size(); i++) {
                        fragment.praiseList.add(fragment.pageItems.get(i));
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // A page shorter than pageSize ends loading: with pageSize 10, 6 items call
                    // finishLoad, while 10 stop load-more and keep the footer shown for another
                    // request.
                    if (fragment.pageItems.size() < fragment.pageSize) {
                        fragment.finishLoad(false);
                    } else {
                        fragment.listView.stopLoadMore();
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
