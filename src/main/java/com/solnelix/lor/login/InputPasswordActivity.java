/*
 * Collects a username and password and starts a login request. initViews runs from onCreate after
 * the layout is set. It wires the three buttons to onClick, prefills the username from the stored
 * history account, and creates the loading dialog. onClick checks both fields, shows that dialog,
 * then calls login, which passes the text to ApiRequests.login with a LoginCallback bound to this
 * activity.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class InputPasswordActivity extends BaseLoginActivity implements
		OnClickListener {
	EditText usernameEdit;
	private EditText passwordEdit;
	LoadingDialog progressDialog;

	private void initViews() {
		findViewById(R.id.button_login_back).setOnClickListener(this);
		findViewById(R.id.button_login_login).setOnClickListener(this);
		findViewById(R.id.button_login_forget).setOnClickListener(this);

		usernameEdit = (EditText) findViewById(R.id.edittext_login_username);
		
		// The stored account is copied in only when present, and the cursor goes to its end so
		// that typing appends to it.
		if(PreferenceStore.getHistoryAccount()!=null){
			usernameEdit.setText(PreferenceStore.getHistoryAccount());
			usernameEdit.setSelection(PreferenceStore.getHistoryAccount().length());
		}
		
		passwordEdit = (EditText) findViewById(R.id.edittext_login_password);

		progressDialog = new LoadingDialog(this, true);
	}

	private void login() {
		LoginCallback loginCallback = new LoginCallback(this);

		ApiRequests.login(usernameEdit.getText().toString(), passwordEdit.getText()
				.toString(), 0, null, loginCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login_back:
			finish();
			break;
		case R.id.button_login_login:
			MobclickAgent.onEvent(this, "Log_button_clicks");
			// Empty fields are rejected with a toast before any request is sent. The username is
			// checked first, so when both fields are empty only the username message shows.
			if (usernameEdit.getText().length() < 1) {
				ToastUtil.showShortToast("用户名不能为空");
			}else if (passwordEdit.getText().length() < 1) {
				ToastUtil.showShortToast("密码不能为空");
			}else {
				progressDialog.show();
				login();
			}
			break;
		case R.id.button_login_forget:
			
			EventTracker.onEvent("register09");
			EventTracker.onEvent("register10");
			
			Intent intent = new Intent(this, FindPasswordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_password);
		this.initViews();
	}

}
