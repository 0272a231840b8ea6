/*
 * Handles the reply to posting a comment on the radio screen. Every outcome re-enables the send
 * button. On success it also clears the input, raises the radio's comment count by one, passes
 * that count to the adapter as the floor number and reloads the comments.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendCommentHandler extends LorResponseHandler {
	final RapRadioActivity activity;

	SendCommentHandler(RapRadioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int errorCode, Header[] headers,
			Throwable throwable) {
		// The reply is ignored once the activity is finishing, so a closing screen gets no
		// notification or view change.
		if (activity.isFinishing())
			return;
		NotificationHelper.showDismissibleNotificationAlt(activity,
				3, "发送失败！");
		activity.sendButton.setClickable(true);
	}
	@Override
	public void onLorSuccess(JSONObject response) {
		if (activity.isFinishing())
			return;
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				NotificationHelper.showDismissibleNotification(activity,
						2, "发送成功！");
				activity.commentEdit.setText("");
				activity.sendButton.setClickable(true);
				// A count of 7 becomes 8, and the adapter's floor is set to 8 before the list
				// reloads.
				activity.radioInfo.setCommentCount(
						activity.radioInfo.getCommentCount() + 1);
				activity.sourceAdapter
						.setFloor(activity.radioInfo.getCommentCount());
				activity.refreshComments();
			} else {
				// Any status other than 200 counts as a failed send.
				NotificationHelper.showDismissibleNotificationAlt(
						activity, 3, "发送失败！");
				activity.sendButton.setClickable(true);
			}
		} catch (JSONException e) {
			activity.sendButton.setClickable(true);
			NotificationHelper.showDismissibleNotificationAlt(
					activity, 3, "发送失败！");
			e.printStackTrace();
		}
	}
}
