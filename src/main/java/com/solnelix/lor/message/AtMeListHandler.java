/*
 * Handles the reply to the at-me comment list request and writes the results straight into
 * AtMeActivity's fields. When ret is 200 it stores the paging offset and timestamp, replaces the
 * shown messages with the parsed page, shows or hides the empty view and ends the refresh state.
 * Any other ret, a JSON error or a transport failure goes through showLoadFailed, which shows the
 * retry tip and a toast.
 */
package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AtMeListHandler extends LorResponseHandler {
    final AtMeActivity activity;

    AtMeListHandler(AtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // The status code is added in brackets after the failure text, so a 500 gives the failure
        // text followed by "(错误码:500)".
        showLoadFailed("(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            // Codes other than 200 show the failure tip. This handler does not prompt for a new login.
            if (ret == 200) {
                try {
                    activity.loadingContainer.setVisibility(View.GONE);
                    activity.pageOffset = response.getInt("offset");
                    activity.lastMessageId = response.getInt("timeStamp");

                    activity.pendingItems = MessageJsonParser.parseCommentList(response);

                    // The list is cleared before copying, so each success replaces the shown
                    // messages instead of appending to them.
                    activity.messages.clear();
                    for (int i = 0; i < activity.pendingItems.size(); i++) {
                        activity.messages.add(activity.pendingItems.get(i));
                    }

                    // The empty view follows the size of the new list, so a reply with zero items
                    // shows it and any non-empty reply hides it.
                    if (activity.messages.size() == 0) {
                        activity.emptyContainer.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyContainer.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();

                    // A page of fewer than 10 items is treated as the last one, so only the
                    // refresh time is updated. For example, 7 items lead to
                    // updateRefreshTime(false), while 10 or more only stop the refresh and
                    // load-more spinners.
                    if (activity.pendingItems.size() < 10) {
                        activity.updateRefreshTime(false);
                    } else {
                        activity.listView.stopRefresh();
                        activity.listView.stopLoadMore();
                    }
                } catch (UnsupportedEncodingException e) {
                    // On this path the encoding exception is only printed; the loading view is
                    // already hidden, and no tip or toast is shown.
                    e.printStackTrace();
                }
            } else {
                showLoadFailed("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showLoadFailed("");
        }
    }

    /**
     * This failure path is shared by every error case. It turns pull-to-load back on so the user
     * can retry, hides the loading view and shows the tip view before the toast.
     */
    private void showLoadFailed(String detail) {
        activity.updateRefreshTime(false);
        activity.listView.setPullLoadEnable(true);
        activity.loadingView.setVisibility(View.GONE);
        activity.tipView.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.connet_failed) + detail);
    }
}
