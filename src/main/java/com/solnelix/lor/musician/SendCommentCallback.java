/*
 * Handles the reply to posting a comment from the album detail screen; nothing happens once the
 * activity is finishing. On ret 200 it shows a success notification, empties the input and bumps
 * the album's comment count. It also clears the collected mentions, starts a fresh reply target
 * and reloads the comments. A network failure or unparsable reply shows a failure notification and
 * makes the send button clickable again.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.utils.AppUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendCommentCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    final AlbumDetailActivity activity;

    SendCommentCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        super.onFailure(statusCode, headers, throwable, jsonObject);
        if (!this.activity.isFinishing()) {
            NotificationHelper.showDismissibleNotificationAlt(this.activity,
                    3, "发送失败！");
            activity.sendButton.setClickable(true);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);
        if (!this.activity.isFinishing()) {
            try {
                if (jsonObject.getInt("ret") == 200) {
                    NotificationHelper.showDismissibleNotification(this.activity,
                            2, "发送成功！");
                    this.activity.commentInput.setText("");
                    activity.sendButton.setClickable(true);

                    // Raises albumDetail's comment count by one for each sent comment. The comment
                    // list itself is reloaded below.
                    this.activity.albumDetail.setCommentCount(this.activity.albumDetail.getCommentCount() + 1);
                    this.activity.mentionHelper.getMentions().clear();
                    // A new empty bean drops the reply target recorded by ReplyClickListener2
                    // before the list reloads.
                    this.activity.replyComment = new CommentBean();
                    this.activity.refreshComments();
                } else if (jsonObject.getInt("ret") == 1201 || jsonObject.getInt("ret") == 1205) {
                    AppUtils.showReLoginDialog(this.activity);
                }
            } catch (JSONException e) {
                // A reply without an integer ret is treated like a failed send, so the user can
                // press send again.
                activity.sendButton.setClickable(true);
                NotificationHelper.showDismissibleNotificationAlt(this.activity,
                        3, "发送失败！");
                e.printStackTrace();
            }
        }
    }
}
