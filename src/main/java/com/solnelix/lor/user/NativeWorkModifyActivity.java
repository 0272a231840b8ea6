/*
 * Lets the user edit a saved work that arrives as a RecorderBean under the "bean" extra. The
 * cover, name, lyric and stored mood are loaded into the form. A new cover can be picked from the
 * gallery (request 100) or the camera (request 101); both paths go through CropActivity (request
 * 102), and the cropped file path replaces coverPath. On Done, the name and cover are checked, and
 * saveRecord writes the form back into the same bean. It saves the bean through UserDao, posts a
 * TrackBean event and opens NativeWorkActivity with the updated bean.
 */
package com.solnelix.lor.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.Label;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.record.CropActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ChineseTextLengthFilter;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import nobleworks.libmpg.MP3Decoder;

public class NativeWorkModifyActivity extends BaseActivity implements
		OnClickListener {
	AutoLabelUI tagLayout;
	private static final String LOG_TAG = "SaveRecordActivity";
	ArrayList<String> tags = new ArrayList<String>();
	/**
	 * Written into the bean as 1 or 0 by saveRecord.
	 */
	private boolean isOriginal = true; // 是否原创
	private EditText nameInput;
	private EditText remarkInput;
	private EditText introInput;
	private RecorderBean workBean;
	private String coverPath;
	private ImageView coverView;
	private ToggleButton publicToggle;
	private ToggleButton shareToggle;
	private ToggleButton downloadToggle;
	/**
	 * One listener instance is shared by the public, share and download toggles.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new StyleCheckedListener(this);
	/**
	 * A fresh timestamped name is made on each onCreate; the same path is given to the camera
	 * choice and later handed to CropActivity when request 101 returns.
	 */
	File tempPhotoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_record);
		// The picture folder is created up front so the temp photo file has an existing parent
		// directory.
		String photoPath = Environment.getExternalStorageDirectory()
				+ "/solnelix/pic/";
		File direct = new File(photoPath);
		if (!direct.exists()) {
			direct.mkdirs();
		}
		tempPhotoFile = new File(photoPath, "tmp_pic_"
				+ System.currentTimeMillis() + ".jpg");
		initViews();
	}
	private void initViews() {
		// The caller must put a RecorderBean under "bean"; the next line dereferences it.
		workBean = (RecorderBean) getIntent().getSerializableExtra("bean");
		// Starts as the bean's current picture; if it is null when Done is tapped, the
		// missing-cover dialog appears instead of saving.
		coverPath = workBean.getMusicPic();
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);
		coverView=(ImageView) findViewById(R.id.flip_image);
		coverView.setOnClickListener(this);
		ImageView addPhoto=(ImageView) findViewById(R.id.add_photo);
		BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes at a quarter of the width and height (1/16 of the pixels) for
        // the preview; if decoding returns null, the add-photo hint stays visible.
        options.inSampleSize = 4;
		Bitmap bitmap=BitmapFactory.decodeFile(workBean.getMusicPic(), options);
		if(bitmap!=null){
			coverView.setImageBitmap(bitmap);
			addPhoto.setVisibility(View.INVISIBLE);
		}
		
		nameInput = (EditText) findViewById(R.id.title);
		nameInput.setText(workBean.getMusicName());
		introInput = (EditText) findViewById(R.id.intro);
		introInput.setText(workBean.getLyric());
		
		remarkInput = (EditText) findViewById(R.id.remark);
		InputFilter[] filters = { new ChineseTextLengthFilter(210) };
		remarkInput.setFilters(filters);
		// The stored mood is reversed with Uri.decode, matching the Uri.encode that saveRecord
		// applies before putting the remark into the bean's mood.
		String moodString = PreferenceStore.getWorkMood(workBean.getId());
		if (!TextUtils.isEmpty(moodString)) {
			try {
				String feedStatus = Uri.decode(moodString);
				remarkInput.setText(feedStatus);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		tagLayout = (AutoLabelUI) findViewById(R.id.record_label);
		// set click
		tagLayout.setOnLabelClickListener(new LabelClickListener(this));
		// set remove
		tagLayout.setOnRemoveLabelListener(new LabelRemoveListener(this));
		publicToggle = (ToggleButton) findViewById(R.id.publictoggle);
		publicToggle.setOnCheckedChangeListener(checkedListener);
		shareToggle = (ToggleButton) findViewById(R.id.sharetoggle);
		shareToggle.setOnCheckedChangeListener(checkedListener);
		downloadToggle = (ToggleButton) findViewById(R.id.downloadtoggle);
		downloadToggle.setOnCheckedChangeListener(checkedListener);
		// The bean's duration is refreshed from a decoder opened on the bean's song path each time
		// the screen is built.
		MP3Decoder dec = new MP3Decoder(workBean.getSongPath());
		workBean.setDuration(dec.d());
	}
	/**
	 * Copies the form into workBean and persists it, then notifies listeners and navigates away;
	 * it assumes the name has already passed the Done checks.
	 */
	final void saveRecord() {

		workBean.setMusicName(nameInput.getText().toString());
		workBean.setMusicPic(coverPath);
		String date = System.currentTimeMillis() + "";
		workBean.setCreateTime(date);
		workBean.setAuthorId(PreferenceStore.getUid());
		workBean.setLyric(introInput.getText().toString());
		// This first save runs before mood, labels and the toggle flags are set; the second save
		// below is what persists those.
		UserDao.saveWork(NativeWorkModifyActivity.this, workBean,
				3);
		String timeLine = "";
		// An empty remark stores an empty mood; otherwise the text is URI-encoded so it
		// round-trips with the decode in initViews.
		if (!TextUtils.isEmpty(remarkInput.getText().toString())) {
			try {
				timeLine = Uri.encode(remarkInput.getText().toString());
				workBean.setMood(timeLine);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			workBean.setMood(timeLine);
		}
		// Builds a JSON-like array of escaped, quoted label texts with '#' removed, skipping the
		// last child of tagLayout. Example: children "#rock", "#pop" plus one more give childCount
		// 3, so j runs 0..1, and j==1 gets no comma: [\"rock\",\"pop\"]. With zero or one child
		// the result is "[]".
		String str1 = "[";
		for (int j = 0; j < tagLayout.getChildCount() - 1; j++) {
			Label v = (Label) tagLayout.getChildAt(j);
			String str = v.getText().replace("#", "");
			if (j == tagLayout.getChildCount() - 2) {
				String str2 = "\\\"" + str + "\\\"";
				str1 += str2;
			} else {
				String str2 = "\\\"" + str + "\\\",";
				str1 += str2;
			}
		}

		str1 += "]";
		LogUtil.logError(LOG_TAG, str1);
		workBean.setOriginal(isOriginal ? 1 : 0);
		workBean.setLabelString(str1);
		workBean.setDownloadable(downloadToggle.isChecked() ? 1 : 0);
		workBean.setShareable(shareToggle.isChecked() ? 1 : 0);
		workBean.setIsPublic(publicToggle.isChecked() ? 1 : 0);
		UserDao.saveWork(NativeWorkModifyActivity.this, workBean,
				3);
		// Carries the work id in an EventBus event so subscribers can react to the saved work.
		TrackBean bean = new TrackBean(0, workBean.getId(), 0, null);
		EventBus.getDefault().post(bean);
		hideKeyboard();
		com.umeng.analytics.MobclickAgent.onEvent(NativeWorkModifyActivity.this, "record_saveSucc");
		BaseActivity.gotoMain(3);
		Intent i=new Intent(NativeWorkModifyActivity.this,NativeWorkActivity.class);
		i.putExtra("bean", workBean);
		startActivity(i);
		
	}
    //隐藏键盘
	private void hideKeyboard() {
		View view = NativeWorkModifyActivity.this.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) NativeWorkModifyActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery result: the file path is read from the MediaStore DATA column; if the cursor is
		// null, lacks the column or has no row, the URI's own path is used instead.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK
				&& null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			String picturePath = null;
			if (cursor != null) {
				try {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (cursor.moveToFirst() && columnIndex >= 0) {
						picturePath = cursor.getString(columnIndex);
					}
				} finally {
					cursor.close();
				}
			}
			if (picturePath == null) {
				picturePath = selectedImage.getPath();
			}

			Intent intent = new Intent(NativeWorkModifyActivity.this,
					CropActivity.class);
			intent.putExtra("path", picturePath);
			startActivityForResult(intent, 102);

		} else if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {

				Intent intent = new Intent(NativeWorkModifyActivity.this,
						CropActivity.class);
				intent.putExtra("path",
						tempPhotoFile.getAbsolutePath());
				startActivityForResult(intent, 102);

			}

		} else if (resultCode == 102) {
			Bundle bundle = data.getExtras();
			String picture = bundle.getString("uploadPath");
			if (picture != null && !picture.equals("")) {
				coverPath = picture;
				LogUtil.logError(LOG_TAG, coverPath);
				Bitmap cover = AppUtils.getBitmapFromFile(new File(
						coverPath), 800, 800);
				coverView.setImageBitmap(cover);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.flip_image:
			// The action sheet cannot be dismissed by back or by touching outside, so the user
			// must pick one of its items.
			ActionSheetDialog dialog=new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
			dialog.addItem("相册", ActionSheetColor.Blue, new AlbumChoiceListener(this));
			dialog.addItem("拍照", ActionSheetColor.Blue, new CameraChoiceListener(this, tempPhotoFile));
			dialog.show();
			break;

		case R.id.btn_done:
			// Checks run in this order: empty name, then isValidText, then a missing cover.
			// Only the first failing check shows a toast.
			if ("".equals(nameInput.getText().toString())) {
				ToastUtil.showShortToast("请为你的作品输入名字");
			} else if (!AppUtils.isValidText(nameInput.getText()
					.toString())) {
				ToastUtil.showShortToast("名字应为有效的中英文，且不能包含中文标点符号");

			}else{
				// The positive "set cover" button has no listener, so it only closes the dialog;
				// the negative button hands off to ModifyDialogListener.
				if(coverPath==null){
					new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("添加封面，单曲更炫\n不设封面无法发布此作品")
					.setNegativeButton("继续保存",new ModifyDialogListener(this))
					.setPositiveButton("设置封面", null).show();

				}else{
					saveRecord();
				}
			}
			break;
		default:
			break;
		}
	}

}
