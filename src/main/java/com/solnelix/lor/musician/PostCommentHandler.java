/*
 * Handles the reply to posting a comment from SongFormDetailActivity, and both callbacks return
 * early once the activity is finishing. A failed request or an unparsable reply shows a "send
 * failed" notification and makes sendButton clickable again. Ret 200 clears the input, increments
 * songDetail's type, passes the new value to the adapter as its floor, and asks for a refresh.
 */
package com.solnelix.lor.musician;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.utils.LorResponseHandler;

class PostCommentHandler extends LorResponseHandler {
    final SongFormDetailActivity activity;

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (this.activity.isFinishing()) {
            return;
        }
        // 发送评论信息失败提示
        NotificationHelper.showDismissibleNotificationAlt(activity, 3, "发送失败！");
        activity.sendButton.setClickable(true);
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (this.activity.isFinishing()) {
            return;
        }

        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                NotificationHelper.showDismissibleNotification(activity, 2, "发送成功！");
                activity.commentInput.setText("");
                activity.sendButton.setClickable(true);
                // Example: type 5 becomes 6, and 6 is passed to setFloor.
                activity.songDetail.setType(this.activity.songDetail.getType() + 1);
                this.activity.sourceAdapter.setFloor(this.activity.songDetail.getType());
                activity.requestRefresh();
            }
        } catch (JSONException e) {
            activity.sendButton.setClickable(true);
            // 发送评论信息失败提示
            NotificationHelper.showDismissibleNotificationAlt(activity, 3, "发送失败！");
            e.printStackTrace();
        }
    }

    PostCommentHandler(SongFormDetailActivity owner) {
        activity = owner;
    }
}
