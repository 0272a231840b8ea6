/*
 * Handles the reply after sending a comment. On every path, including JSON errors, the send button
 * is clickable again so the user can retry. On status 200 the input is cleared and the song's
 * comment count goes up by one. The adapter's floor number is updated and comments are reloaded.
 * Any other outcome shows a failure notification and toast.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.utils.ToastHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendCommentHandler extends com.solnelix.lor.utils.LorResponseHandler {

    final NewSongActivity activity;

    SendCommentHandler(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable throwable) {
        if (!activity.isFinishing()) {
            // Failure uses the alternate notification variant, while success uses the plain one.
            NotificationHelper.showDismissibleNotificationAlt(
                    activity, 3,
                    "发送失败！");
            ToastHelper.showToast(activity, "发送失败！");
            activity.sendButton.setClickable(true);
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject1) {
        if (!activity.isFinishing()) {
            try {
                int ret1 = jsonObject1.getInt("ret");
                if (ret1 == 200) {
                    NotificationHelper.showDismissibleNotification(
                            activity, 2,
                            "发送成功！");
                    ToastHelper.showToast(activity, "发送成功！");
                    activity.commentEdit.setText("");
                    activity.sendButton.setClickable(true);
                    // The count is raised on the client rather than read back. Example: 9 becomes
                    // 10, and the adapter's floor is set to 10 before the reload.
                    activity.song.setCommentTimes(activity.song
                            .getCommentTimes() + 1);
                    activity.commentAdapter
                            .setFloor(
                                    activity.song
                                            .getCommentTimes());
                    // The whole comment list is requested again, so the new comment appears from
                    // server data.
                    activity.requestComments();
                } else {
                    NotificationHelper.showDismissibleNotificationAlt(
                            activity, 3,
                            "发送失败！");
                    ToastHelper.showToast(activity, "发送失败！");
                    activity.sendButton.setClickable(true);
                }
            } catch (JSONException e) {
                activity.sendButton.setClickable(true);
                NotificationHelper.showDismissibleNotificationAlt(
                        activity, 3,
                        "发送失败！");
                ToastHelper.showToast(activity, "发送失败！");
                e.printStackTrace();
            }
        }
    }
}
