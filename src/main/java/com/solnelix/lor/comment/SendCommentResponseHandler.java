/*
 * Handles the reply to sending a comment and makes the send button clickable again so the user can
 * retry. A failure shows a send-failed notification and toast. With ret 200, it shows success and
 * clears the input text and its mentions. It then reloads the comment list to at least its current
 * length and asks the optional refreshable to refresh.
 */
package com.solnelix.lor.comment;

import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendCommentResponseHandler extends LorResponseHandler {
    final CommentController controller;

    SendCommentResponseHandler(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if(controller.activity != null && !this.controller.activity.isFinishing()) {
            NotificationHelper.showDismissibleNotificationAlt(controller.activity, 3, "发送失败！");
            ToastHelper.showToast(controller.activity, "发送失败！");
            this.controller.sendButton.setClickable(true);
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if(controller.activity != null && !this.controller.activity.isFinishing()) {
            try {
                if(response.getInt("ret") == 200) {
                    NotificationHelper.showDismissibleNotification(this.controller.activity, 2, "发送成功！");
                    ToastHelper.showToast(this.controller.activity, "发送成功！");
                    this.controller.inputBox.setText("");
                    // Mentions are cleared together with the text, so they do not carry into the
                    // next comment.
                    this.controller.inputHelper.getMentions().clear();
                    this.controller.sendButton.setClickable(true);
                    // reload at least as many comments as are currently shown
                    if(this.controller.comments.size() > 20) {
                        // Example: with 45 comments shown, 45 are requested; with 8 shown, 20 are
                        // requested.
                        this.controller.requestComments(this.controller.comments.size());
                    } else {
                        this.controller.requestComments(20);
                    }

                    if(this.controller.refreshable != null) {
                        this.controller.refreshable.refresh();
                    }
                } else if(response.getInt("ret") == 1201 || response.getInt("ret") == 1205) {
                    this.controller.sendButton.setClickable(true);
                }
            } catch (JSONException e) {
                this.controller.sendButton.setClickable(true);
                NotificationHelper.showDismissibleNotificationAlt(this.controller.activity, 3, "发送失败！");
                ToastHelper.showToast(this.controller.activity, "发送失败！");
                e.printStackTrace();
            } finally {
                // The finally block makes the button clickable on every path past the activity
                // check, including ret codes with no branch of their own.
                this.controller.sendButton.setClickable(true);
            }

        }
    }
}
