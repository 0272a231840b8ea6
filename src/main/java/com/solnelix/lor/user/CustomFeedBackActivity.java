/*
 * Collects a text feedback message and an optional gallery photo, and sends them. A pick returns
 * to onActivityResult, which stores the file path and shows a rotated thumbnail. Submitting needs
 * a network and non-empty text. With an existing photo file, it first requests a "public" upload
 * token through FeedBackTokenCallback; otherwise uploadFeedback posts the text right away.
 * uploadImage sends a file to Qiniu storage, reporting to FeedBackUploadCallback and
 * FeedBackProgressListener.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.FileUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

public class CustomFeedBackActivity extends BaseActivity implements
		View.OnClickListener {
	private View submitView;

	private TextView submitText;
	private EditText contentInput;

	/**
	 * Path of the picked photo; null until a pick succeeds. Whether its file exists decides if
	 * submitting goes through the token request.
	 */
	String imagePath;
	private ImageView picButton;
	private ImageView picThumbView;

	private Bitmap originalBitmap;
	private Bitmap thumbBitmap;

	/**
	 * Carries the feedback text in accountName; a new one is made on each submit tap.
	 */
	AccountInfo feedback;

	LoadingDialog progressDialog;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		submitView = findViewById(R.id.ll_common_height);
		submitView.setOnClickListener(this);

		submitText=(TextView) findViewById(R.id.tv_edit_submit);
		submitText.setOnClickListener(this);

		contentInput=(EditText) findViewById(R.id.et_content);
		picButton=(ImageView) findViewById(R.id.iv_pick);
		picButton.setOnClickListener(this);
		picThumbView=(ImageView) findViewById(R.id.iv_pick_thumb);
		picThumbView.setOnClickListener(this);
	}

	private void submitFeedback(){
		FeedBackTokenCallback tokenCallback 
				= new FeedBackTokenCallback(this);
		ApiRequests.getToken("public",tokenCallback);
	}

	/**
	 * Maps the EXIF orientation tag to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
	 * ROTATE_270 gives 270. Any other value, a missing tag or an unreadable file gives 0.
	 */
	public int getImageDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Builds a new bitmap from the whole source with the rotation applied, with filtering on; a
	 * rotation of 90 or 270 swaps the width and height.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
		Matrix m = new Matrix();
		m.postRotate(rotate);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
	}

	/**
	 * Sends the feedback text from accountName together with accountList; the result goes to
	 * FeedBackSubmitCallback.
	 */
	protected void uploadFeedback(AccountInfo acctInfo){
		final FeedBackSubmitCallback callback
				=new FeedBackSubmitCallback(this);
		ApiRequests.submitFeedback(acctInfo.getAccountName(),
				acctInfo.getAccountList(),callback);
	}

	/**
	 * 上传图片
	 */
	protected void uploadImage(File uploadImgFile,String token) {
		com.qiniu.android.storage.UploadManager uploader = new com.qiniu.android.storage.UploadManager();
		FeedBackUploadCallback imgUploadCallback = new FeedBackUploadCallback(
				CustomFeedBackActivity.this);
		FeedBackProgressListener progressListener = new FeedBackProgressListener(
				this);
		com.qiniu.android.storage.UploadOptions options = new com.qiniu.android.storage.UploadOptions(null, null, true, progressListener, null);
		try {
			// The object key is "img", then the compact current date, "/", the file key, the
			// current millisecond count and ".jpg". Two uploads of the same file at different
			// moments therefore get distinct keys.
			uploader.put(uploadImgFile, "img"
							+ AppUtils.formatDateCompact(System
							.currentTimeMillis()) + "/"
							+ FileUtils.getFileKey(uploadImgFile)
							+ System.currentTimeMillis() + ".jpg",
					token, imgUploadCallback, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选取图片回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code used when opening the gallery, and -1 is RESULT_OK; a cancelled
		// pick leaves the earlier photo in place.
		if (requestCode == 100 && resultCode == -1) {
			if (data != null) {
				Uri uri = data.getData();
				// 取得照片路径
				Cursor cursor = getContentResolver().query(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				if (cursor != null) {
					int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					imagePath = cursor.moveToFirst() && dataIndex >= 0
							? cursor.getString(dataIndex) : null;
					cursor.close();
				} else {
					imagePath = uri.getPath();
				}
				if (imagePath != null && !imagePath.equals("")) {
					int degree = getImageDegree(imagePath);

					// The file is decoded with 400 by 400 passed as the size bounds, then turned
					// by its EXIF degree so that the thumbnail stands upright.
					originalBitmap = AppUtils
							.getBitmapFromFile(new File(imagePath),
									400, 400);

					if (originalBitmap != null) {
						thumbBitmap = rotateBitmap(originalBitmap, degree);
						if (thumbBitmap != null) {
							picThumbView.setImageBitmap(thumbBitmap);
							// Hiding the pick button leaves the thumbnail as the tap target for
							// choosing another photo.
							picButton.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	/**
	 * 统一监听事件.
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 返回按钮
			case R.id.ll_common_height:
				finish();
				break;
			// 提交按钮
			case R.id.tv_edit_submit:
				if (NetworkUtil.isNetworkAvailable(this)) {
					feedback = new AccountInfo();
					String info = contentInput.getText().toString().trim();
					if (!TextUtils.isEmpty(info)) {
						// The loading dialog is shown before either upload path starts.
						progressDialog.showMessage("正在上传");
						feedback.setAccountName(info);
						if(imagePath != null && new File(imagePath).exists()){
							submitFeedback();
						}else{
							uploadFeedback(feedback);
						}
					}else{
						ToastUtil.showShortToast("请输入反馈的内容");
					}
				}else {
					ToastUtil.showShortToast("网络连接失败，请检查网络");
				}

				break;
			case R.id.iv_pick:
			case R.id.iv_pick_thumb:
				// 从本地相册中选取图片
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.putExtra("orientation", 0);
				// The request code 100 is the one onActivityResult checks for.
				startActivityForResult(intent, 100);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. progressDialog must exist before any submit
		// tap, since onClick shows it.
		setContentView(R.layout.activity_custom_feedback);
		super.onCreate(savedInstanceState);

		progressDialog=new LoadingDialog(this, true);
		initViews();
	}

}
