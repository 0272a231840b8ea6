/*
 * Reports the result of sending a reply from ReplyCommentActivity. The three onFailure overloads
 * cover the library's failure callbacks for a text, JSON array or JSON object body, and each makes
 * the send button clickable again and shows the failure notification. Success also restores the
 * button, shows the success notification, closes the activity, records an analytics event and
 * shows a toast. Nothing is done once the activity is finishing.
 */
package com.solnelix.lor.message;

import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ReplyCommentHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final ReplyCommentActivity activity;

    ReplyCommentHandler(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        // Each failure path restores the send button, so the user can try again after any kind of
        // failure.
        if (!activity.isFinishing()) {
            activity.sendButton.setClickable(true);
            NotificationHelper.showNotification(activity,
                    3, "发送失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (!activity.isFinishing()) {
            activity.sendButton.setClickable(true);
            NotificationHelper.showNotification(activity,
                    3, "发送失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (!activity.isFinishing()) {
            activity.sendButton.setClickable(true);
            NotificationHelper.showNotification(activity,
                    3, "发送失败");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (!activity.isFinishing()) {
            activity.sendButton.setClickable(true);
            NotificationHelper.showNotification(activity,
                    2, "发送成功");
            // The analytics event and toast still run after finish(), which only schedules the
            // activity to close.
            activity.finish();
            com.umeng.analytics.MobclickAgent.onEvent(activity, "Comment_reply_suceess");
            ToastUtil.showShortToast("回复成功");
        }
    }
}
