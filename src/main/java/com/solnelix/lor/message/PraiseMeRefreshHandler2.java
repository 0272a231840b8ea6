/*
 * Handles replies to PraiseMeFragment.refresh, the request sent with offset 0 and timestamp 0. It
 * makes the same activity checks and ret handling as PraiseMeLoadHandler, but it always overwrites
 * the fragment's timeStamp and leaves firstPage unchanged.
 */
package com.solnelix.lor.message;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseMeRefreshHandler2 extends com.loopj.android.http.JsonHttpResponseHandler {
    final PraiseMeFragment fragment;

    PraiseMeRefreshHandler2(PraiseMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // finishLoading turns pull refresh back on, which onLoadMore turned off before sending
            // this request.
            fragment.finishLoading( false);
            ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.connet_failed));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.listView.setPullLoadEnable(true);
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    fragment.offset = response.getInt("offset");
                    // The timestamp is always replaced here, which changes the value that later
                    // loadMore calls send.
                    fragment.timeStamp = response.getInt("timeStamp");

                    fragment.pageItems = MessageJsonParser.parsePraiseList(response);

                    // Items are appended, not swapped in, so the offset-0 page is added after any
                    // rows already in praises.
                    for (int i = 0; i < fragment.pageItems.size(); i++) {
                        fragment.praises.add(fragment.pageItems.get(i));
                    }

                    fragment.adapter.notifyDataSetChanged();
                    // Uses the same short-page rule as the load handler: fewer than pageSize items
                    // calls finishLoading, and otherwise only the spinners stop.
                    if (fragment.pageItems.size() < fragment.pageSize) {
                        fragment.finishLoading( false);
                    } else {
                        fragment.listView.stopRefresh();
                        fragment.listView.stopLoadMore();
                    }
                } else if (ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(fragment.getActivity());
                } else {
                    fragment.listView.stopRefresh();
                    fragment.listView.stopLoadMore();
                }
            } catch (JSONException e) {
                // A JSON error is only printed and leaves the spinners running.
                e.printStackTrace();
            }
        }
    }
}
