/*
 * Runs the profile-editing screen. onResume reloads the profile and bound accounts through
 * UserInfoResponseHandler, and refreshUserViews and refreshAccountViews copy them into the views.
 * Edits stay in the views and in the flags avatarPath, usedAlbum, usedCamera, changedArea and
 * changedIntro until save() checks the nickname and requests an upload token. uploadAvatar and
 * saveUserInfo carry out the avatar upload and the profile request. A new avatar comes from the
 * album or the camera and then goes through CropActivity, whose result sets avatarPath. Small
 * listener classes holding this activity handle the dialog, keyboard and upload callbacks.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.MemberBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.login.BindEmailActivity;
import com.solnelix.lor.login.BindPhoneActivity;
import com.solnelix.lor.record.CropActivity;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.KeyboardListenLinearLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Edits the signed-in user's profile (avatar, nickname, gender, area, introduction) and shows
 * the bound accounts: phone and email open the bind screens, QQ, WeChat and Weibo are bound
 * through their sign-in or unbound after a prompt. Saving fetches an upload token first; a new
 * avatar is uploaded before the profile is sent.
 */
public class EditUesrInfoActivity extends BaseActivity implements View.OnClickListener {

	UserBean userBean = new UserBean();
	/** The bound accounts (MemberBean: fromId 0 phone, 1 Weibo, 2 WeChat, 3 QQ, 4 email). */
	ArrayList accountList = new ArrayList();
	/**
	 * One slot per fromId, 0 to 4; a null slot means that account is not bound.
	 */
	private String[] accounts = new String[5];

	EditText nicknameInput;
	EditText introInput;
	TextView areaInput;
	TextView genderView;
	/** The field whose window token hides the keyboard. */
	View inputView;
	/** Takes the focus when the keyboard hides, so no field keeps it. */
	View hiddenFocusView;
	boolean keyboardShown;
	private SimpleDraweeView avatarView;
	private TextView phoneText;
	private TextView emailText;
	private TextView qqText;
	private TextView weixinText;
	private TextView sinaText;

	/** Opens BindPhoneActivity; the extras are set where it is started. */
	Intent passwordIntent;
	/** Opens BindEmailActivity. */
	Intent intent;

	String avatarPath;
	String originalNickname;
	/** The introduction as loaded; ChangeInfoHandler compares it with the one that was sent. */
	String profileValue;
	/**
	 * Starts as "" so the comparison in save never meets null.
	 */
	String originalValue = "";
	boolean usedAlbum;
	boolean usedCamera;
	boolean changedArea;
	boolean changedIntro;
	private File tempPhotoFile;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edituserinfo);
		loadingDialog = new LoadingDialog(this, false);
		passwordIntent = new Intent(this, BindPhoneActivity.class);
		intent = new Intent(this, BindEmailActivity.class);
		File dir = new File(Environment.getExternalStorageDirectory() + "/solnelix/pic/");
		dir.mkdirs();
		// The timestamped name gives each screen instance its own file; the camera writes the
		// photo here.
		tempPhotoFile = new File(dir, "tmp_pic_" + System.currentTimeMillis() + ".jpg");

		((KeyboardListenLinearLayout) findViewById(R.id.root_view))
				.setKeyboardListener(new KeyboardVisibilityListener(this));
		hiddenFocusView = findViewById(R.id.focus);
		avatarView = (SimpleDraweeView) findViewById(R.id.avatar_view);
		nicknameInput = (EditText) findViewById(R.id.nick_edit);
		nicknameInput.setOnFocusChangeListener(new HideKeyboardOnFocusLoss(this));
		introInput = (EditText) findViewById(R.id.intro);
		introInput.setOnFocusChangeListener(new HideKeyboardOnFocusLost(this));
		// Starts as the nickname field, so the keyboard can be hidden before either field has had
		// focus.
		inputView = nicknameInput;
		genderView = (TextView) findViewById(R.id.edit_gender);
		areaInput = (TextView) findViewById(R.id.edit_area);
		phoneText = (TextView) findViewById(R.id.bind_phone);
		emailText = (TextView) findViewById(R.id.bind_email);
		qqText = (TextView) findViewById(R.id.bind_qq);
		weixinText = (TextView) findViewById(R.id.bind_weixin);
		sinaText = (TextView) findViewById(R.id.bind_sina);
		int[] clickable = { R.id.backBtn, R.id.btn_save, R.id.avatar_view, R.id.edit_gender,
				R.id.edit_area, R.id.bind_phone, R.id.bind_email, R.id.bind_qq,
				R.id.bind_weixin, R.id.bind_sina };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every return, so a binding made on another screen shows at once.
		AccountApi.getUserInfo(null, new UserInfoResponseHandler(this));
	}

	final void refreshUserViews() {
		// Kept so the current nickname can be compared with this loaded value.
		originalNickname = userBean.getNickName();
		nicknameInput.setText(userBean.getNickName());
		// Any sex value above 0 reads as male; 0 or a negative value reads as female.
		genderView.setText(userBean.getSex() > 0 ? "男" : "女");
		areaInput.setText(userBean.getAddress());
		// A null introduction becomes "", so save can compare it with the field's text.
		originalValue = profileValue == null ? "" : profileValue;
		introInput.setText(profileValue);
		// Skipped once an avatar has been picked here, so a reload does not replace the local
		// preview. The URL suffix asks the storage service for a thumbnail that fits within
		// 200x200.
		if (avatarPath == null) {
			ImageViewUtil.loadImage(avatarView,
					userBean.getAvatarUrl() + "?imageView2/2/w/200/h/200");
		}
	}

	final void refreshAccountViews() {
		// A fresh array clears accounts that were unbound elsewhere. A fromId outside 0 to 4 is
		// ignored, and for a duplicate fromId the last one wins.
		accounts = new String[5];
		for (int i = 0; i < accountList.size(); i++) {
			MemberBean member = (MemberBean) accountList.get(i);
			if (member.getFromId() >= 0 && member.getFromId() < accounts.length) {
				accounts[member.getFromId()] = member.getAccount();
			}
		}
		// Phone and email show the account itself; the three third-party accounts show only
		// whether they are bound.
		phoneText.setText(accounts[0] != null ? accounts[0] : "未绑定");
		emailText.setText(accounts[4] != null ? accounts[4] : "未绑定");
		qqText.setText(accounts[3] != null ? "已绑定" : "未绑定");
		weixinText.setText(accounts[2] != null ? "已绑定" : "未绑定");
		sinaText.setText(accounts[1] != null ? "已绑定" : "未绑定");
	}

	/**
	 * The selected gender as the server's sex value: "1" for male, "0" for female.
	 */
	final String getSelectedArea() {
		// Any text other than "男", including an empty one, gives "0".
		return "男".equals(genderView.getText().toString()) ? "1" : "0";
	}

	final void dismissLoading() {
		// The guard lets onDestroy call this even when the dialog was never shown.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void uploadAvatar(File avatar, String uptoken) {
		com.qiniu.android.storage.UploadManager uploader = new com.qiniu.android.storage.UploadManager();
		com.qiniu.android.storage.UploadOptions options = new com.qiniu.android.storage.UploadOptions(null, null, false,
				new UploadProgressListener2(this), null);
		// Unlike work uploads, the avatar key has no user or work id: "img<date>/<millis>.jpg".
		String key = "img" + AppUtils.formatDateCompact(System.currentTimeMillis()) + "/"
				+ System.currentTimeMillis() + ".jpg";
		uploader.put(avatar, key, uptoken, new UploadCompleteListener(this), options);
	}

	/**
	 * Sends the profile; a null nickname or avatar key leaves that field unchanged.
	 */
	final void saveUserInfo(String nickName, String sex, String introduction, String avatarKey,
			String address) {
		// The six nulls leave those profile fields out of the request; ChangeInfoHandler gets the
		// introduction that was sent.
		AccountApi.editUserInfo(nickName, sex, null, null, null, null, null, null, address,
				introduction, avatarKey, new ChangeInfoHandler(this, introduction));
	}

	private void save() {
		String nick = nicknameInput.getText().toString().trim();
		// The nickname is trimmed before the checks, so a name of only spaces counts as empty.
		if (TextUtils.isEmpty(nick)) {
			ToastUtil.showShortToast("请设置昵称");
		} else if (AppUtils.validateName(nick) == 1) {
			ToastUtil.showShortToast("名字应为有效的中英文，且不能包含中文标点符号和空格");
		} else if (AppUtils.validateName(nick) == 2) {
			ToastUtil.showShortToast("名字不可以包含 !,@,#,? 等特殊字符");
		} else {
			// The untrimmed introduction is compared, so adding even a trailing space counts as a
			// change.
			changedIntro = !originalValue.equals(introInput.getText().toString());
			// The dialog stays up across the token request and the uploads until dismissLoading is
			// called.
			loadingDialog.show();
			ApiRequests.getToken("public", new UploadTokenHandler2(this));
		}
	}

	/**
	 * A bound QQ, WeChat or Weibo account is unbound after a prompt; an unbound one goes through
	 * that platform's sign-in, which binds it.
	 */
	private void thirdParty(int fromId, String name,
			DialogInterface.OnClickListener unbind) {
		// A bound account asks before running the unbind listener. An unbound one starts a
		// sign-in: fromId 3 is QQ, 2 is WeChat, and any other value is Weibo.
		if (accounts[fromId] != null) {
			new AlertDialog.Builder(this).setMessage("解除" + name + "绑定？")
					.setNegativeButton("取消", null).setPositiveButton("解除", unbind).show();
		} else if (fromId == 3) {
			ShareUtils.shareQQ(this);
		} else if (fromId == 2) {
			ShareUtils.shareWeixin(this);
		} else {
			ShareUtils.shareSina(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.btn_save:
			save();
			break;
		case R.id.avatar_view:
			// The album choice returns under request code 100 and the camera under 101; both lead
			// to CropActivity under 102.
			new ActionSheetDialog(this).builder().setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addItem("相册", ActionSheetColor.Blue, new AlbumChoiceListener(this))
					.addItem("拍照", ActionSheetColor.Blue,
							new CameraChoiceListener(this, tempPhotoFile)).show();
			break;
		case R.id.edit_gender:
			new ActionSheetDialog(this).builder()
					.addItem("男", ActionSheetColor.Blue, new GenderMaleListener(this))
					.addItem("女", ActionSheetColor.Blue, new GenderFemaleListener(this)).show();
			break;
		case R.id.edit_area:
			// Request code 1; the result carries "province" and "city".
			startActivityForResult(new Intent(this, ProvinceActivity.class), 1);
			break;
		case R.id.bind_phone:
			// A bound phone asks before changing it; an unbound one opens the bind screen with the
			// hasPassword flag.
			if (accounts[0] != null) {
				new AlertDialog.Builder(this).setMessage("更换绑定的手机号？")
						.setNegativeButton("取消", null)
						.setPositiveButton("更换", new PasswordSetupClickListener(this)).show();
			} else {
				passwordIntent.putExtra("hasPassword", userBean.getHasPassword());
				startActivity(passwordIntent);
			}
			break;
		case R.id.bind_email:
			if (accounts[4] != null) {
				new AlertDialog.Builder(this).setMessage("更换绑定的邮箱？")
						.setNegativeButton("取消", null)
						.setPositiveButton("更换", new SetPasswordClickListener(this)).show();
			} else {
				intent.putExtra("hasPassword", userBean.getHasPassword());
				startActivity(intent);
			}
			break;
		case R.id.bind_qq:
			thirdParty(3, "QQ", new PickOptionOneListener(this));
			break;
		case R.id.bind_weixin:
			thirdParty(2, "微信", new PickOptionTwoListener(this));
			break;
		case R.id.bind_sina:
			thirdParty(1, "微博", new PickOptionThreeListener(this));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			// The URI's own path is the fallback when the MediaStore query returns no cursor or no
			// row.
			String path = uri.getPath();
			Cursor cursor = getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			// Only one of the two flags stays true, telling later steps where the avatar came
			// from.
			usedAlbum = true;
			usedCamera = false;
			startActivityForResult(new Intent(this, CropActivity.class).putExtra("path", path),
					102);
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			usedCamera = true;
			usedAlbum = false;
			startActivityForResult(new Intent(this, CropActivity.class)
					.putExtra("path", tempPhotoFile.getAbsolutePath()), 102);
		} else if (resultCode == 102 && data != null) {
			// CropActivity answers with result code 102 and an empty path when nothing was saved.
			String uploadPath = data.getStringExtra("uploadPath");
			// An empty path keeps the previous avatar and leaves avatarPath unchanged.
			if (!TextUtils.isEmpty(uploadPath)) {
				avatarPath = uploadPath;
				avatarView.setImageURI(Uri.fromFile(new File(uploadPath)));
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// Stored as "province city", for example "Guangdong Shenzhen", and flagged so the save
			// can include it.
			areaInput.setText(data.getStringExtra("province") + " "
					+ data.getStringExtra("city"));
			changedArea = true;
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it does not outlive its window.
		dismissLoading();
		super.onDestroy();
	}
}
