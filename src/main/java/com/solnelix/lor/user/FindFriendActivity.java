/*
 * Sets up a find-friends screen whose five buttons all route to onClick, which dispatches on view
 * id. The Weibo branch raises the loading dialog before asking the social service for friends, and
 * the WeChat and QQ branches post a share through the same service, each handing over a callback
 * built on this activity. onDestroy closes the dialog if it is still up.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LoadingDialog;

/**
 * Finding friends: phone contacts (after a permission prompt), Weibo friends (fetched through the
 * social service; status -102 asks for Weibo authorisation first) and invitations shared to
 * WeChat or QQ.
 */
public class FindFriendActivity extends BaseActivity implements View.OnClickListener {

	LoadingDialog progressDialog;
	/**
	 * Obtained once per activity from the social SDK factory under the "com.umeng.share"
	 * descriptor; both getFriends and postShare go through it.
	 */
	com.umeng.socialize.controller.UMSocialService socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_friend);
		((TextView) findViewById(R.id.title)).setText("找朋友");
		progressDialog = new LoadingDialog(this, true);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.use_phone_button).setOnClickListener(this);
		findViewById(R.id.btn_sina).setOnClickListener(this);
		findViewById(R.id.btn_weixin).setOnClickListener(this);
		findViewById(R.id.btn_qq).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.use_phone_button:
			// Contacts are not touched here: FindPhoneFriendClickListener runs only on the
			// positive button, while the null negative listener just lets the dialog close.
			new AlertDialog.Builder(this)
					.setMessage("查找通讯录好友需要读取你的通讯录，是否继续？")
					.setNegativeButton("取消", null)
					.setPositiveButton("继续", new FindPhoneFriendClickListener(this)).show();
			break;
		case R.id.btn_sina:
			progressDialog.show();
			socialService.getFriends(this, new SinaAuthCallback(this), com.umeng.socialize.bean.SHARE_MEDIA.SINA);
			break;
		case R.id.btn_weixin:
			socialService.postShare(this, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
					new FindFriendShareListener(this));
			break;
		case R.id.btn_qq:
			socialService.postShare(this, com.umeng.socialize.bean.SHARE_MEDIA.QQ,
					new FindFriendShareCallback(this));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy so the dialog window is closed while its activity still
		// exists.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
