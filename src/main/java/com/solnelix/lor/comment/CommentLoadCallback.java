/*
 * Handles the response to a full comment reload. While the activity is alive it ends the
 * pull-refresh, and on result 200 it stores timeStamp, replaces the controller's list with the
 * parsed comments and sets the load-more state. Result 1200 shows the login dialog, and 1116 shows
 * the server message in a dialog whose button closes the activity. A failure shows a toast with
 * the HTTP status.
 */
package com.solnelix.lor.comment;

import android.app.AlertDialog;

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

class CommentLoadCallback extends LorResponseHandler {
    final CommentController controller;

    CommentLoadCallback(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onLorSuccess(JSONObject json) {
        LogUtil.logError("CommentControler", "postGetCommentOpus : " + json.toString());
        // Skips all view work once the activity is gone or finishing.
        if (controller.activity != null && !controller.activity.isFinishing()) {
            controller.refreshLayout.refreshComplete();
            try {
                int resultCode = json.getInt("");
                String message = json.getString("");
                if (resultCode == 200) {
                    controller.timeStamp = json.getLong("timeStamp");
                    controller.newComments = JsonParseUtils.parseHotAndNormalList(json);
                    // Refilled in place because the adapter holds this same list.
                    controller.comments.clear();
                    for (int i = 0; i < controller.newComments.size(); i++) {
                        controller.comments.add(controller.newComments.get(i));
                    }
                    controller.adapter.notifyDataSetChanged();
                    // An empty list gives loadMoreFinish(true, false), and fewer than 20 (the page
                    // size) gives (false, false), ending paging. Anything else gives (false,
                    // true). For example, 12 comments end paging while 20 keep it open.
                    if (controller.comments.size() == 0) {
                        controller.loadMoreContainer.loadMoreFinish(true, false);
                    } else if (controller.newComments.size() < 20)
                    {
                        controller.loadMoreContainer.loadMoreFinish(false, false);
                     }
                    else
                        controller.loadMoreContainer.loadMoreFinish(false, true);
                } else if (resultCode == 1200) {
                    AppUtils.showLoginDialog(controller.activity);
                } else if (resultCode == 1116) {
                    new AlertDialog.Builder(controller.activity).setMessage(message)
                            .setNegativeButton("", new ExitDialogListener(CommentLoadCallback.this)).show();
                }
            } catch (JSONException e) {
                // A parse error is only printed; refreshComplete has already run, so the refresh
                // indicator still stops.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // The toast shows even when the activity is finishing; only refreshComplete is guarded.
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.refresh_online_cnt_failed) + "" + statusCode + ")");
        if (controller.activity != null && !controller.activity.isFinishing()) {
            controller.refreshLayout.refreshComplete();
        }
    }
}
