/*
 * Handles the reply for the next page of comments. It clears the activity's loadingMore flag so
 * paging can ask again. On status 200 it appends the parsed page to commentList and turns off
 * paging when the page is short. Status 1116 shows the server's text in a dialog that closes the
 * screen.
 */
package com.solnelix.lor.mainpager;

import android.app.AlertDialog;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreHandler extends com.solnelix.lor.utils.LorResponseHandler {

    final NewSongActivity activity;

    LoadMoreHandler(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable throwable) {
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.request_exception)
                    + "(错误码:" + statusCode + ")");
            // Clearing the flag on failure lets the next scroll to the end retry the same page.
            activity.loadingMore = false;
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!activity.isFinishing()) {
            LogUtil.logError("NewSongActivity",
                    "requestLoadMore : " + jsonObject.toString());
            // Cleared before parsing, so a malformed reply still lets a later scroll retry.
            activity.loadingMore = false;
            try {
                int ret = jsonObject.getInt("ret");
                // retDesc is read before ret is checked, so a reply without it throws here and
                // even a 200 page is not appended.
                String retDesc = jsonObject.getString("retDesc");
                if (ret == 200) {
                    // pendingList keeps only this page; the running total lives in commentList.
                    activity.pendingList = JsonParseUtils
                            .parseHotAndNormalList(jsonObject);
                    activity.commentList.addAll(activity.pendingList);
                    activity.commentAdapter.notifyDataSetChanged();
                    // A page shorter than 30 items is the last one
                    if (activity.pendingList.size() < 30) {
                        // Example: a page of 12 items sets canLoadMore to false, so
                        // PullZoomStateListener stops asking for more.
                        activity.canLoadMore = false;
                    }
                    LogUtil.logError("NewSongActivity", "sourcelist.size()2 : "
                            + activity.commentList.size());
                } else if (ret == 1116) {
                    new AlertDialog.Builder(activity).setMessage(retDesc)
                            .setNegativeButton("确定", new LoadMoreErrorDismissListener(this)).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
