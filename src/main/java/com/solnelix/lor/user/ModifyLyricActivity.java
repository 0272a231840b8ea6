/*
 * Lets the user edit the lyric of a recording passed in the intent as a RecorderBean, fetching its
 * current details when the screen opens. The right title button saves. With non-blank text, the
 * lyric is stored in the bean and an upload token is requested, and uploadLyricFile sends bytes to
 * Qiniu storage under a generated key; blank text goes straight to updateLyric instead. The shared
 * progressDialog is shown by loadLyricInfo and dismissed by submitLyricText on empty or failing
 * input, and by onDestroy. Leaving through cancel or back asks for confirmation when the edit text
 * differs from originalText.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.LoadingWaveView;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyLyricActivity extends BaseActivity implements View.OnClickListener {

	private View cancelButton;
	private View saveButton;
	TextView titleView;
	View lyricPanel;
	private View footerView;
	private LoadingWaveView loadingWave;
	View loadingPanel;
	private TextView actionView;
	private SimpleDraweeView coverImage;
	EditText lyricEdit;
	/**
	 * Recording being edited; onCreate reads it from the "bean" extra, and later steps use its id,
	 * cover picture and lyric.
	 */
	RecorderBean bean;
	/**
	 * Text sent by saveLyricText; it starts empty and is only read within this class.
	 */
	String lyricText = new String();

	LoadingDialog progressDialog;
	private final String tag = "ModifyLyricActivity";

	/**
	 * Baseline for the unsaved-change checks on cancel and back. It is compared with equals
	 * against the raw edit text, so even one added space counts as a change.
	 */
	String originalText = "";

	public static String removeWhitespace(String str) {
		if (str != null) {
			// \s matches any whitespace, so replaceAll removes every space, tab and line break;
			// for example " a b\n" becomes "ab". A null input yields an empty string.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			return m.replaceAll("");
		}
		return "";
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.lyricTitle);
		saveButton = findViewById(R.id.right);
		saveButton.setOnClickListener(this);
		coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
		ImageViewUtil.loadImage(coverImage, bean.getMusicPic()
				+ "?imageView2/2/w/400/h/400");
		lyricEdit = (EditText) findViewById(R.id.lyricEdit);
		lyricPanel = findViewById(R.id.lyricPanel);
		// The loading widgets sit inside lyricPanel, so they are looked up from that root; the
		// wave animation starts at once.
		initLoadingViews(lyricPanel);
	}

	private void initLoadingViews(View root) {
		loadingPanel = root.findViewById(R.id.loadingPanel);
		loadingWave = (LoadingWaveView) root.findViewById(R.id.loading_wave);
		loadingWave.start();
		footerView = root.findViewById(R.id.loading_footer);
		actionView = (TextView)root.findViewById(R.id.action);
		actionView.setOnClickListener(this);
		
	}

	private void loadLyricData(RecorderBean bean) {
		UploadTokenHandler handler = new UploadTokenHandler(this, bean);
		// Requests a token with the argument "public"; the bean is handed to UploadTokenHandler
		// for the step that follows.
		ApiRequests.getToken("public", handler);
	}

	final void uploadLyricFile(byte[] data, String type, String token,
			RecorderBean bean) {
		com.qiniu.android.storage.UploadManager manager = new com.qiniu.android.storage.UploadManager();
		LyricUploadCallback uploadCompletionHandler = new LyricUploadCallback(this, bean);
		
		UploadProgressListener progressListener = new UploadProgressListener(this);
		// The key is "text" + the compact form of the current time + "/" + the bean id + the
		// current millis; with id 7 and millis 1500 the tail is "/71500". The clock is read twice,
		// so the two readings can differ.
		String key = "text" + AppUtils.formatDateCompact(System.currentTimeMillis()) + "/" + bean.getId() + System.currentTimeMillis();
		LogUtil.logError(tag, "LyricKey : " + key);
		// Qiniu upload options: no extra params or MIME type, CRC checking on, progress reported
		// to progressListener, and no cancel signal.
		com.qiniu.android.storage.UploadOptions opts = new com.qiniu.android.storage.UploadOptions(null, null, true, progressListener, null);
		manager.put(data, key, token, uploadCompletionHandler, opts);
	}

	private void loadLyricInfo() {
		ModifyLyricInfoHandler handler = new ModifyLyricInfoHandler(this);
		// The handler is created either way, but the dialog and the fetch run only when a bean is
		// present.
		if (bean != null) {
			progressDialog.show();
			ApiRequests.getOpusById(bean.getId(), handler);
		}
	}
	
	void saveLyricText(RecorderBean bean) {
		ModifyLyricSubmitHandler handler = new ModifyLyricSubmitHandler(this);
		// Sends the lyricText field with the bean id, not the lyric stored in the bean.
		ApiRequests.updateLyric(bean.getId(), lyricText, handler);
	}

	void submitLyricText(String lyricStr) {
		// lyricStr is used as the request address. When it is null or empty, or the request call
		// throws, the dialog is dismissed here because no request was started.
		if (lyricStr != null && !lyricStr.equals("")) {
			try {
				HttpUtil.getRequest(lyricStr, new LyricLoadHandler(this));
			} catch (Exception e) {
				progressDialog.dismiss();
			}
		} else {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			if (NetworkUtil.isNetworkAvailable(this)) {
				// Blankness is judged on the stripped text, but the bean receives the unstripped
				// text.
				if (!removeWhitespace(lyricEdit.getText().toString()).equals("")) {
					bean.setLyric(lyricEdit.getText().toString());
					// 上传文本文件
					loadLyricData(bean);
				} else {
					// 歌词为空，不上传文件直接提交
					saveLyricText(bean);
				}
			} else {
				ToastUtil.showShortToast("网络连接失败，请检查网络.");
			}

			break;
		case R.id.cancel:
			@SuppressWarnings("unused")
			String temp = removeWhitespace(lyricEdit.getText().toString());
			// On a change, the dialog's negative button runs ModifyLyricCancelListener and the
			// positive one only closes the dialog; with no change the screen finishes at once. The
			// keyboard is hidden in both cases.
			if (!originalText.equals(lyricEdit.getText().toString())) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						this);
				dialogBuilder.setMessage("是否放弃修改？")
						.setNegativeButton("确定", new ModifyLyricCancelListener(this))
						.setPositiveButton("取消", null).show();
			} else {
				finish();
			}

			// 强制隐藏Android输入法窗口
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(lyricEdit.getWindowToken(), 0);

			break;
		case R.id.action:
			loadLyricInfo();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_modify_lyric);
		super.onCreate(savedInstanceState);
		cancelButton = findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		bean = (RecorderBean) getIntent().getSerializableExtra("bean");
		LogUtil.logError(tag, bean.toString());
		progressDialog = new LoadingDialog(this, true);
		initViews();
		// Runs after initViews, so the dialog and views exist before the fetch starts.
		loadLyricInfo();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing so it does not outlive the activity's window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			@SuppressWarnings("unused")
			String temp = removeWhitespace(lyricEdit.getText().toString());
			// Back with unsaved changes shows the confirm dialog and returns true below, which
			// consumes the key so the activity stays open. With no changes, the key falls through
			// to the default handling.
			if (!originalText.equals(lyricEdit.getText().toString())) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						this);
				dialogBuilder.setMessage("是否放弃修改？")
						.setNegativeButton("确定", new ModifyLyricExitListener(this))
						.setPositiveButton("取消", null).show();
			}
			// 强制隐藏Android输入法窗口
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(lyricEdit.getWindowToken(), 0);
			if (!originalText.equals(lyricEdit.getText().toString())) {
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
