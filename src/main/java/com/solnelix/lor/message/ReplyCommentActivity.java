/*
 * Lets the user type a reply to a comment. The comment arrives as a Serializable CommentBean under
 * the intent extra "bean", and the reply is posted with ApiRequests.comment while a "sending..."
 * notification is shown. The send button is disabled on each tap, and this class re-enables it
 * only when the text is empty. Otherwise ReplyCommentHandler, which is given this activity, deals
 * with the result.
 */
package com.solnelix.lor.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

@SuppressLint("NewApi")
public class ReplyCommentActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView backButton;
	TextView sendButton;
	private EditText contentEdit;
	private CommentBean replyBean;

	private void initViews() {
		backButton = (TextView) findViewById(R.id.back_button);
		sendButton = (TextView) findViewById(R.id.send_button);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	private void sendReply() {
		// Trimming makes whitespace-only input count as empty. For example, "   " becomes "",
		// which shows the "content cannot be empty" toast.
		String content = contentEdit.getText().toString().trim();
		ReplyCommentHandler handler = new ReplyCommentHandler(this);
		if (!content.isEmpty()) {
			NotificationHelper.showNotification(this, 1, "发送中...");
			// The reply targets both the sid and the commentId of the bean read in onCreate.
			ApiRequests.comment(replyBean.getSid(), replyBean.getCommentId(),
					content, handler);
		} else {
			ToastUtil.showShortToast("内容不能为空");
			sendButton.setClickable(true);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.send_button:
			// Disabled before sending so repeated taps cannot post the same reply twice while one
			// request is pending.
			sendButton.setClickable(false);
			sendReply();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_comment_layout);
		// Read before the views exist. sendReply depends on it for the request ids.
		replyBean = (CommentBean) getIntent().getSerializableExtra("bean");
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the start call in onResume under the same page name.
		AppUtils.endAnalyticsPage(this, "ReplyCommentActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, "ReplyCommentActivity");
	}
}
