/*
 * Completes a new profile with an avatar, nickname, sex and location. onCreate prepares a loading
 * dialog and a timestamped temp file under the external solnelix/pic folder for camera output. The
 * avatar comes from the gallery or the camera, passes through CropActivity, and its cropped path
 * is kept in avatarPath. On next, after the checks, requestPublicInfo asks for an upload token and
 * UpTokenResponseHandler receives the reply. uploadAvatar and saveProfile are non-private, so
 * helper classes in the package can run the upload and save steps.
 */
package com.solnelix.lor.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.record.CropActivity;
import com.solnelix.lor.user.ProvinceActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.FileUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.CircleImageView;

import java.io.File;
import java.io.IOException;

public class SetNickActivity extends BaseLoginActivity implements
		OnClickListener {

	private CircleImageView avatarView;
	EditText nickEdit;
	TextView locationText;
	/**
	 * Camera output target. It is created in onCreate before initViews, so it exists whenever the
	 * capture button is tapped.
	 */
	File tmpPictureFile;
	/**
	 * Stays null until a crop returns a non-empty path, and the next button refuses to go on while
	 * it is null.
	 */
	String avatarPath;
	int selectedIndex = 1;
	LoadingDialog progressDialog;

	private void initViews() {
		nickEdit = (EditText) findViewById(R.id.edittext_username);
		findViewById(R.id.button_setnick_next).setOnClickListener(this);
		findViewById(R.id.imagebutton_add_image_capture).setOnClickListener(
				this);
		avatarView = (CircleImageView) findViewById(R.id.imagebutton_setnick_avatar);
		avatarView.setOnClickListener(this);
		RadioGroup sexGroup = (RadioGroup) findViewById(R.id.radgroup_setnick_sex);
		sexGroup.setOnCheckedChangeListener(new SetNickGenderListener(this));
		findViewById(R.id.linear_setnick_location).setOnClickListener(this);
		locationText = (TextView) findViewById(R.id.textview_setnick_location);
	}

	final void uploadAvatar(File avatar, String uptoken) {
		UploadManager uploader = new UploadManager();
		UploadCompleteListener completeListener = new UploadCompleteListener(
				this);
		UploadProgressListener progressListener = new UploadProgressListener(
				this);

		// Only the progress listener is set in the options; completion is reported to the listener
		// passed to put.
		UploadOptions opt = new UploadOptions(null, null, false,
				progressListener, null);
		try {
			// The storage key is "img", a compact form of the current time, a slash, FileUtils'
			// key for the file, and ".jpg". If computing that key throws IOException, no upload
			// starts and a failure toast shows.
			String upKey = "img"
					+ AppUtils.formatDateCompact(System.currentTimeMillis())
					+ "/" + FileUtils.getFileKey(avatar) + ".jpg";

			LogUtils.logError("SetNickActivity", "upkey : " + upKey);
			uploader.put(avatar, upKey, uptoken, completeListener, opt);
		} catch (IOException e) {
			ToastUtil.showShortToast(getResources().getString(
					R.string.activity_edit_profile_avatar_upload_failed));
			e.printStackTrace();
		}
	}

	final void saveProfile(String avatarUrl, String nick, String provinceStr,
			String cityStr, String sex) {
		SetNickResponseHandler responseHandler = new SetNickResponseHandler(
				this);
		// Fields this screen doesn't collect are passed as null. Only the avatar URL, nickname,
		// sex, province and city carry values.
		AccountApi.editUserInfo(avatarUrl, nick, null, null, null, null, null,
				null, sex, provinceStr, cityStr, responseHandler);
	}

	private void requestPublicInfo() {
		UpTokenResponseHandler uptokenHandler = new UpTokenResponseHandler(this);
		ApiRequests.getToken("public", uptokenHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Gallery result, where resultCode -1 is RESULT_OK. The file path is read from the
		// MediaStore DATA column. It falls back to the Uri's own path when the query gives no
		// cursor, no row or no such column. The path is then handed to CropActivity with request
		// code 102.
		if (requestCode == 100
				&& resultCode == -1 && intent != null) {
			Uri originalUri = intent.getData();

			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(originalUri, proj, null,
					null, null);
			String imagePath = null;
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(proj[0]);
				imagePath = cursor.moveToFirst() && columnIndex >= 0
						? cursor.getString(columnIndex) : originalUri.getPath();
				cursor.close();
			} else {
				imagePath = originalUri.getPath();
			}

			Intent cropActivityIntent = new Intent(this, CropActivity.class);
			cropActivityIntent.putExtra("path", imagePath);
			this.startActivityForResult(cropActivityIntent,
					102);
		} else if (requestCode == 101) {
			if (resultCode == -1) {
				Intent cropActivityIntent = new Intent(this,
						CropActivity.class);
				cropActivityIntent.putExtra("path",
						tmpPictureFile.getAbsolutePath());
				this.startActivityForResult(cropActivityIntent,
						102);
			}

		} else if (resultCode == 102) {
			String uploadPath = intent.getExtras().getString("uploadPath");
			if ((uploadPath != null) && (!uploadPath.equals(""))) {
				this.avatarPath = uploadPath;
				Bitmap bmp = AppUtils.getBitmapFromFile(new File(
						avatarPath), 800, 800);
				this.avatarView.setImageBitmap(bmp);
			}
		}

		// Checked separately from the chain above. Request 1 is the province picker started from
		// the location row; it returns province and city extras, shown as province-city.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String provinceStr = intent.getExtras().getString("province");
			String cityStr = intent.getExtras().getString("city");
			this.locationText.setText(provinceStr + "-" + cityStr);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_setnick_location:
			Intent provinceIntent = new Intent(SetNickActivity.this,
					ProvinceActivity.class);
			startActivityForResult(provinceIntent, 1);
			break;
		case R.id.imagebutton_setnick_avatar:
			new ActionSheetDialog(this).build().setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.addItem("相册", ActionSheetColor.Blue, new AlbumPickListener(this))
					.addItem("拍照", ActionSheetColor.Blue, new CameraPickListener(this)).show();
			break;
		case R.id.imagebutton_add_image_capture:
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("output", Uri.fromFile(tmpPictureFile));
			intent.putExtra("orientation", 0);
			this.startActivityForResult(intent,
					101);
			break;
		case R.id.button_setnick_next:
			// Checks run in order: avatar, empty nickname, then validateName. A result of 0 starts
			// the token request, and 1 and 2 show two different toasts; any other value shows
			// nothing.
			if (avatarPath == null) {
				ToastUtil.showShortToast("请设置头像");
			} else if (nickEdit.getText().toString().equals("")) {
				ToastUtil.showShortToast("请设置昵称");
			} else if (AppUtils.validateName(nickEdit.getText().toString()) == 0) {
				requestPublicInfo();
				progressDialog.show();
			} else {
				if (AppUtils.validateName(nickEdit.getText().toString()) == 1) {
					ToastUtil.showShortToast("名字应为有效的中英文，且不能包含中文标点符号和空格");
				}
				if (AppUtils.validateName(nickEdit.getText().toString()) == 2) {
					ToastUtil.showShortToast("名字不可以包含 !,@,#,? 等特殊字符");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setnick);
		progressDialog = new LoadingDialog(this, false);
		String dir = Environment.getExternalStorageDirectory()
				+ "/solnelix/pic/";
		File fileDir = new File(dir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		this.tmpPictureFile = new File(dir, "tmp_pic_"
				+ System.currentTimeMillis() + ".jpg");
		this.initViews();
	}

	@Override
	protected void onDestroy() {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always raises a confirmation dialog, and SetNickExitListener handles the exit
		// choice. For every key the method returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setMessage("还没有保存头像和昵称，确定退出吗？")
					.setNegativeButton("取消", null)
					.setPositiveButton("继续退出", new SetNickExitListener(this))
					.show();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endAnalyticsPage(this, "SetNickActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, "SetNickActivity");
	}
}
