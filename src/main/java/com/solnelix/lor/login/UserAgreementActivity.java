/*
 * Shows the user agreement or the privacy text, chosen by the flag extra, with a back control that
 * closes the screen.
 */
package com.solnelix.lor.login;

import android.os.Bundle;
import android.widget.TextView;

import com.solnelix.lor.R;

public class UserAgreementActivity extends BaseLoginActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userargment);

		TextView title = (TextView) findViewById(R.id.text);
		TextView agreeView = (TextView) findViewById(R.id.textcontent);
		findViewById(R.id.back).setOnClickListener(
				new UserAgreementCloseListener(this));

		// The flag defaults to 0, and only 1 and 2 set any text, so any other value leaves the
		// layout's own title and content.
		int flag = getIntent().getIntExtra("flag", 0);
		if (flag == 1) {
			title.setText("用户服务协议");
			agreeView.setText(getString(R.string.user_agreement));
		} else if (flag == 2) {
			title.setText("隐私政策");
			agreeView.setText(getString(R.string.user_private));
		}
	}

}
