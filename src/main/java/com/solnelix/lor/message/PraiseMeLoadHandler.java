/*
 * Handles replies to PraiseMeFragment.loadMore and writes the paging state and items back into the
 * fragment's fields. Each callback first checks that the fragment's activity exists and is not
 * finishing, so a reply that arrives after the screen closes touches no views. When ret is 200 it
 * appends the page to praises, ret 1201 or 1205 opens the re-login dialog, and any other code only
 * stops the spinners.
 */
package com.solnelix.lor.message;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseMeLoadHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final PraiseMeFragment fragment;

    PraiseMeLoadHandler(PraiseMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.finishLoading( false);
            ToastUtil.showShortToast(fragment.getActivity().getResources().getString(R.string.connet_failed));
            // A failure turns pull-to-load back on so the user can try again.
            fragment.listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.listView.setPullLoadEnable(true);
            LogUtil.logError("PraiseMeFragment", response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    // The server's offset replaces the local one, so the next loadMore continues
                    // from where the server says.
                    fragment.offset = response.getInt("offset");
                    // The timestamp is taken only from the first successful page, so later
                    // requests stay tied to that same point.
                    if (fragment.firstPage) {
                        fragment.timeStamp = response.getInt("timeStamp");
                    }
                    fragment.firstPage = false;
                    fragment.pageItems = MessageJsonParser.parsePraiseList(response);

                    for (int i = 0; i < fragment.pageItems.size(); i++) {
                        fragment.praises.add(fragment.pageItems.get(i));
                    }

                    fragment.adapter.notifyDataSetChanged();

                    // A short page ends loading. For example, with pageSize 10, a reply of 4 items
                    // calls finishLoading, while exactly 10 items only stop the spinners.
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
                // JSON errors are only printed, and the spinners are not stopped on this path.
                e.printStackTrace();
            }
        }
    }
}
