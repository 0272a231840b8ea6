/*
 * Collects the details of a finished recording, passed in as the RecorderBean extra "bean", and
 * stores them back into that bean. The details are title, mood note, cover, lyric, tags, style and
 * language picks, accompaniment and volume flags, and share toggles. onCreate prepares a temporary
 * photo file, then initViews fills the widgets: blank for a new work (flag 0) or from the bean's
 * saved fields (flag 1). Picker screens report back through onActivityResult, which updates
 * coverPath, the labels, styles, languages or lyric. The save button runs checkAndPublish, which
 * validates the input and calls saveRecord to copy the widget state into the bean and persist it
 * through UserDao.
 */
package com.solnelix.lor.record;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.Label;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.ScoreBean;
import com.solnelix.lor.bean.Type;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.user.ChooseStyleOrLanguageActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ChineseTextLengthFilter;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.JsonUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PlayPageIds;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import nobleworks.libmpg.MP3Decoder;

public class SaveRecordActivity extends BaseActivity implements View.OnClickListener {

	private RecorderBean bean;
	/**
	 * One listener object is shared by all three share toggles and is built during field
	 * initialisation with this activity as its argument.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new SaveRecordCheckedListener(this);
	private static final String TAG = "SaveRecordActivity";
	EditText titleEdit;
	EditText noteEdit;
	private SimpleDraweeView coverView;
	private String coverPath;
	private TextView lyricView;
	/**
	 * Read from the intent extra "flag": 0 means a new work whose id is generated at save time, 1
	 * means editing a bean whose fields prefill the form.
	 */
	private int mode;
	AutoLabelUI labelLayout;
	private ToggleButton weixinShareToggle;
	private ToggleButton qqShareToggle;
	private ToggleButton weiboShareToggle;
	private View accompanyRow;
	private View volumeLayout;
	private ToggleButton accompanySwitch;
	private ToggleButton volumeToggle;
	/**
	 * Mirrors volumeToggle's checked state; onClick flips both together, while saveRecord reads
	 * the toggle directly.
	 */
	private boolean recording;
	private int activityId = 0;
	/**
	 * Tags added from the tag picker (request code 1), kept so the same tag is not added twice.
	 */
	ArrayList<String> activityTags = new ArrayList<String>();
	/**
	 * Mirrors accompanySwitch and is saved as isPublic; it starts true, so a new work begins with
	 * the WeChat share toggle checked when the app is installed.
	 */
	private boolean accompanied = true;
	UMWXHandler weixinApi;
	/**
	 * Created in onCreate and handed to CropActivity once the camera request (101) returns.
	 */
	File tmpPhotoFile;

	private TextView styleView;
	private TextView languageView;
	/**
	 * Both lists are replaced wholesale by picker results and saved through toString into labelId
	 * (styles) and labelPic (languages).
	 */
	private ArrayList<Type> styles = new ArrayList<Type>();
	private ArrayList<Type> languages = new ArrayList<Type>();
	private void initViews() {
		volumeLayout = findViewById(R.id.layout_volume);
		volumeLayout.setOnClickListener(this);
		volumeToggle = (ToggleButton) findViewById(R.id.switch_volume);
		volumeToggle.setOnClickListener(this);

		styleView = (TextView) findViewById(R.id.text_style);
		languageView = (TextView) findViewById(R.id.text_language);
		findViewById(R.id.layout_choose_style).setOnClickListener(this);
		findViewById(R.id.layout_choose_language).setOnClickListener(this);

		// Every later step dereferences bean, so the launching intent must carry it.
		bean = (RecorderBean) getIntent().getSerializableExtra("bean");
		weixinApi = new UMWXHandler(this,
				"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
	
		mode = getIntent().getIntExtra("flag", 0);
		findViewById(R.id.btn_back).setOnClickListener(this);
		TextView save = (TextView) findViewById(R.id.btn_save);
		save.setOnClickListener(this);

		accompanyRow = findViewById(R.id.layout_accompany);
		accompanyRow.setOnClickListener(this);
		accompanySwitch = (ToggleButton) findViewById(R.id.btn_accompany);
		accompanySwitch.setOnClickListener(this);

		coverView = (SimpleDraweeView) findViewById(R.id.image_cover);
		coverView.setOnClickListener(this);

		noteEdit = (EditText) findViewById(R.id.edit_note);
		// The note is capped at 30*7 and the title at 30*3, in the units ChineseTextLengthFilter
		// counts.
		InputFilter[] filters1 = { new ChineseTextLengthFilter(30 * 7) };
		noteEdit.setFilters(filters1);
		noteEdit.setOnEditorActionListener(new MoodEditorActionListener(this));
		titleEdit = (EditText) findViewById(R.id.edit_title);
		InputFilter[] filters = { new ChineseTextLengthFilter(30 * 3) };
		titleEdit.setFilters(filters);
		titleEdit.setOnEditorActionListener(new TitleEditorActionListener(this));
		lyricView = (TextView) findViewById(R.id.layout_lyric);
		lyricView.setOnClickListener(this);
		ImageView labelImage = (ImageView) findViewById(R.id.image_label);
		labelLayout = (AutoLabelUI) findViewById(R.id.record_label);

	
			// The label row always ends with the "#添加标签" add-tag label, which saveRecord and
			// checkAndPublish treat as not being a real tag. When editing with a simple label
			// string such as "#a#b", splitting on "#" gives "", "a", "b"; the empty piece is
			// skipped, so two tags are added before the add-tag label.
			if (mode == 0 || TextUtils.isEmpty(bean.getLabelString())) {
				labelLayout.addLabel("#" + "添加标签", 0, getResources().getColor(
						R.color.text_orange), R.drawable.tags_normal, false);
			} else {
				LogUtil.logError(TAG, bean.getSimpleLabelString());
				if (!TextUtils.isEmpty(bean.getSimpleLabelString())) {
					String[] labels = bean.getSimpleLabelString().split("#");
					for (int i = 0; i < labels.length; i++) {
						if (!TextUtils.isEmpty(labels[i])) {
							labelLayout.addLabel("#" + labels[i],
									R.drawable.tags_normal,
									true);
						}
					}
					labelLayout.addLabel("#" + "添加标签", labels.length, getResources()
							.getColor(R.color.text_orange),
							R.drawable.tags_normal, false);
				} else {
					labelLayout.addLabel("#" + "添加标签", 0, getResources().getColor(
							R.color.text_orange), R.drawable.tags_normal, false);
				}
			}

		
		weixinShareToggle = (ToggleButton) findViewById(R.id.btn_share_weixin);
		weixinShareToggle.setOnCheckedChangeListener(checkedListener);
		qqShareToggle = (ToggleButton) findViewById(R.id.btn_share_qq);
		qqShareToggle.setOnCheckedChangeListener(checkedListener);
		weiboShareToggle = (ToggleButton) findViewById(R.id.btn_share_weibo);
		weiboShareToggle.setOnCheckedChangeListener(checkedListener);
		if (mode == 1) {
			save.setText("保存");
			titleEdit.setText(bean.getMusicName());
			lyricView.setText(bean.getLyric());
			coverPath = bean.getMusicPic();
			if (bean.getLabelPic() != null) {
				// labelPic holds the languages and labelId the styles, in the toString form that
				// saveRecord writes, so Type.toString and JsonUtil.parseTypes must stay
				// compatible.
				JsonUtil.parseTypes(bean.getLabelPic(), languages);
			}

			languageView.setText("");
			// Joins the titles with commas and a trailing space, so [A, B] shows as "A,B ".
			for (int i = 0; i < languages.size(); i++) {
				String suffix = i == languages.size() - 1 ? " " : ",";
				languageView.append(languages.get(i).getTitle() + suffix);
			}
			LogUtil.logError(TAG, styles.toString());
			if (bean.getLabelId() != null) {
				JsonUtil.parseTypes(bean.getLabelId(), styles);
			}

			styleView.setText("");
			for (int i = 0; i < styles.size(); i++) {
				String suffix = i == styles.size() - 1 ? " " : ",";
				styleView.append(styles.get(i).getTitle() + suffix);
			}
			String mood = bean.getMood();
			if (!TextUtils.isEmpty(mood)) {
				try {
					// saveRecord stores the mood URI-encoded, so it is decoded before display.
					String decodeString = Uri.decode(mood);
					noteEdit.setText(decodeString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			

			// The weibo toggle maps to isSynchToQzone and the qq toggle to isSynchToWb; saveRecord
			// writes back with the same mapping, so the values survive a round trip.
			if (bean.getIsSynchToQzone() > 0) {
				weiboShareToggle.setChecked(true);
			} else {
				weiboShareToggle.setChecked(false);
			}
			// When weixinApi.isWeixinInstalled() is false, the WeChat toggle always starts unchecked, whatever the
			// bean says.
			if (weixinApi.isWeixinInstalled()) {
				if (bean.getIsSynchToWx() > 0) {
					weixinShareToggle.setChecked(true);
				} else {
					weixinShareToggle.setChecked(false);
				}
			} else {
				weixinShareToggle.setChecked(false);
			}
			if (bean.getIsSynchToWb() > 0) {
				qqShareToggle.setChecked(true);
			} else {
				qqShareToggle.setChecked(false);
			}

			// inSampleSize 4 decodes at a quarter of the width and height (1/16 of the pixels) for
			// the preview. If the file cannot be decoded, bitmap is null and the label image stays
			// visible.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(bean.getMusicPic(),
					options);
			if (bitmap != null) {
				coverView.setImageBitmap(bitmap);
				labelImage.setVisibility(View.INVISIBLE);
			}

			// isPublic restores the accompaniment state that saveRecord derives from accompanied.
			if (bean.getIsPublic() > 0) {
				accompanySwitch.setChecked(true);
				volumeToggle.setVisibility(View.VISIBLE);
				accompanied = true;
			} else {
				accompanied = false;
				volumeToggle.setVisibility(View.GONE);
				accompanySwitch.setChecked(false);
			}
			// Priority is kept in PreferenceStore under the bean's id, which saveRecord writes,
			// and recording follows whether that value is non-zero.
			bean.setPriority(PreferenceStore.getTellFansValue(bean.getId()));
			recording = bean.getPriority() != 0;
			if (bean.getPriority() != 0) {
				volumeToggle.setChecked(true);
			} else {
				volumeToggle.setChecked(false);
			}

		} else {
			// For a new work accompanied is still true here, so the WeChat toggle is checked only
			// when WeChat is installed.
			if (weixinApi.isWeixinInstalled()) {
				if (accompanied) {
					weixinShareToggle.setChecked(true);
				} else {
					weixinShareToggle.setChecked(false);
				}

			} else {
				weixinShareToggle.setChecked(false);
			}

		}
		labelLayout.setOnLabelClickListener(new LabelClickListener(this));
		labelLayout.setOnRemoveLabelListener(new LabelRemoveListener(this));
		// The duration comes from the decoder's d() for the song path; checkAndPublish rejects
		// values below 30.
		MP3Decoder decoder = new MP3Decoder(bean.getSongPath());
		bean.setDuration(decoder.d());
		activityId = bean.getActivityId();
	}

	/**
	 * Copies every widget's state into bean, persists it, then leaves the screen. isPrepared only
	 * decides whether a new work is also posted on EventBus.
	 */
	final void saveRecord(boolean isPrepared) {
		bean.setMusicName(titleEdit.getText().toString());
		bean.setMusicPic(coverPath);
		// One timestamp serves as the create time and, for new works, as part of the generated id.
		String createTime = System.currentTimeMillis() + "";
		bean.setCreateTime(createTime);
		bean.setAuthorId(PreferenceStore.getUid());
		bean.setLyric(lyricView.getText().toString());
		if (!TextUtils.isEmpty(noteEdit.getText().toString())) {
			bean.setMood(Uri.encode(noteEdit.getText().toString()));
		} else {
			bean.setMood("");
		}

		// Lyric text that is only whitespace is stored as the stripped empty string; any other
		// text is kept with its whitespace intact, so "  \n" becomes "".
		String lyric = lyricView.getText().toString();

		String strippedString = AppUtils.removeWhitespace(lyric);
		if (strippedString != null && !strippedString.equals("")) {
			bean.setLyric(lyric);
		} else {
			bean.setLyric(strippedString);
		}
		// Walks every label except the last (the add-tag label). Tags "#pop" and "#rock" give
		// jsonString [\"pop\",\"rock\"] with backslash-escaped quotes and labelsString "pop#rock",
		// which initViews later splits on '#'.
		String jsonString = "[";
		String labelsString = "";
		for (int i = 0; i < labelLayout.getChildCount() - 1; i++) {
			String label = ((Label) labelLayout.getChildAt(i)).getText().replace(
					"#", "");

			if (i == labelLayout.getChildCount() - 2) {
				jsonString = jsonString + "\\\"" + label + "\\\"";
				labelsString += label;

			} else {
				jsonString = jsonString + "\\\"" + label + "\\\",";
				labelsString += label + "#";
			}

		}
		jsonString += "]";
		LogUtil.logError(TAG, jsonString);
	
			bean.setIsPublic(accompanied ? 1 : 0);
			bean.setLabelString(jsonString);
			bean.setSimpleLabelString(labelsString);

		
		bean.setIsSynchToQzone(weiboShareToggle.isChecked() ? 1 : 0);
		bean.setIsSynchToWb(qqShareToggle.isChecked() ? 1 : 0);
		bean.setIsSynchToWx(weixinShareToggle.isChecked() ? 1 : 0);
		LogUtil.logError(TAG, styles.toString());
		LogUtil.logError(TAG, languages.toString());
		bean.setLabelId(styles.toString());
		bean.setLabelPic(languages.toString());

		
			// Priority is taken from the toggle and at 331 is written to PreferenceStore under the
			// bean's id.
			if (volumeToggle.isChecked()) {
				bean.setPriority(1);
			} else {
				bean.setPriority(0);
			}
		

		// New works get the id "native_<uid>_<createTime>". This must happen before the tell-fans
		// value is stored, because that value is keyed by the id.
		if (mode == 0) {
			String uid = "native_" + PreferenceStore.getUid() + "_" + createTime;
			bean.setId(uid);
		}
		PreferenceStore.setTellFansValue(bean.getId(), bean.getPriority());
		LogUtil.logError(TAG,
				"bean.getActivityId() : " + bean.getActivityId());
		UserDao.saveWork(SaveRecordActivity.this, bean, 3);


		hideKeyboard();
		// A new work is optionally posted on EventBus and the app goes to main tab 3. An edit
		// posts a ScoreBean with type 4 and upload state 4, then closes this screen.
		if (mode == 0) {
			if (isPrepared) {
				EventBus.getDefault().post(bean);
			}

			gotoMain(3);
		} else {
			ScoreBean score = new ScoreBean();
			score.setType(4);
			score.setUploadState(4);
			EventBus.getDefault().post(score);
			finish();
		}

	}

	/**
	 * Checks in order and shows only the first failure: empty title, invalid title text, no cover,
	 * duration under 30, no real tag, no language. Styles are not checked. When offline it offers
	 * a choice between retrying and saving as a private work; otherwise it logs tracking events
	 * and calls saveRecord(true).
	 */
	private void checkAndPublish() {
		if ("".equals(titleEdit.getText().toString())) {
			ToastUtil.showShortToast("请为你的作品输入名字");
		} else if (!AppUtils.isValidText(titleEdit.getText().toString())) {
			ToastUtil.showShortToast("名字应为有效的中英文，且不能包含中文标点符号");
		} else if (coverPath == null) {
			ToastUtil.showShortToast("   添加封面，单曲更炫\n不设封面无法发布此作品");
		} else if (bean.getDuration() < 30) {
			ToastUtil.showShortToast("作品太短，无法上传服务器");
		}
		else if (labelLayout.getChildCount() <= 1) {
			ToastUtil.showShortToast("请为作品添加标签");
		}
		else if(languages.size() == 0){
			ToastUtil.showShortToast("请为作品添加语言");
		} else {
			if (!NetworkUtil.isNetworkAvailable(this)) {

				new AlertDialog.Builder(this).setMessage("网络状况不佳")
						.setPositiveButton("返回并重试", null)
						.setNegativeButton("保存到私人作品",new SaveRecordDialogListener(this)).show();
			} else {
				if (activityId == 0) {
				}
				if (NetworkType.getType(SaveRecordActivity.this) == 1) {
				}

				if (accompanied) {
					EventTracker.onEvent("accompany22");
				} else {
					EventTracker.onEvent("accompany23");
				}
				// VIP users also get PlayPageIds.playPageIndex set to 1 before saving.
				if (UserBean.load().getIsVip() == 1) {
					PlayPageIds.playPageIndex = 1;
					EventTracker.onEvent("accomvip08");
				}

				saveRecord(true);
			}

		}
	}

	private void hideKeyboard() {
		// peekDecorView returns null until the window's decor exists, in which case there is no
		// keyboard to hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK
				&& data != null) {
			Uri uri = data.getData();
			// The image's file path is read from the DATA column. A null cursor falls back to the
			// URI's own path, and an empty path shows a toast suggesting the camera instead.
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null,
					null);
			String path;
			if (cursor != null) {
				boolean hasRow = cursor.moveToFirst();
				int idx = cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				path = hasRow && idx >= 0 ? cursor.getString(idx) : null;
				cursor.close();
				cursor = null;
			} else {
				path = uri.getPath();
			}
			if (TextUtils.isEmpty(path)) {
				ToastUtil.showShortToast("检测不到图库软件，请使用相机拍照上传");
			} else {
				LogUtil.logError(TAG, path);
				Intent i = new Intent(SaveRecordActivity.this,
						CropActivity.class);
				i.putExtra("path", path);
				startActivityForResult(i, 102);

			}
		} else if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				Intent i = new Intent(SaveRecordActivity.this,
						CropActivity.class);
				i.putExtra("path", tmpPhotoFile.getAbsolutePath());
				startActivityForResult(i, 102);
			}
		} else if (resultCode == 102) {
			Bundle bundle = data.getExtras();
			String pathString = bundle.getString("uploadPath");
			if (pathString != null && !pathString.equals("")) {

				coverPath = pathString;
				String url = "file://" + pathString;
				ImageViewUtil.loadImage(coverView, url);
			}
		} else if (requestCode == 1) { // 标签选择
			if (resultCode == 1) {
				// The tag picker returns its tag in "activity_ret"; empty tags and tags already in
				// activityTags are ignored.
				String activityTag = data.getStringExtra("activity_ret");
				if (!TextUtils.isEmpty(activityTag)
						&& !activityTags.contains(activityTag)) {
					labelLayout.addLabel(activityTag, 0, R.drawable.tags_normal);
					activityTags.add(activityTag);

					if (labelLayout.getChildCount() == 6) {
						labelLayout.getChildAt(5).setVisibility(View.GONE);
					}

				}
			}
		} else if (requestCode == 1000 && data != null) {
			if (styles != null) {
				styles.clear();
			}
			// The picker hands back its whole selection, replacing the previous list, and the
			// summary text is rebuilt from it.
			styles = data.getExtras().getParcelableArrayList("styles");
			LogUtil.logError(TAG, styles.toString());
			JsonUtil.parseTypes(styles.toString(), new ArrayList<Type>());
	
			styleView.setText("");
			for (int i = 0; i < styles.size(); i++) {
				String suffix = i == styles.size() - 1 ? " " : ",";
				styleView.append(styles.get(i).getTitle() + suffix);
			}
		} else if (requestCode == 1001 && data != null) {
			if (languages != null) {
				languages.clear();
			}
			// The language picker returns its list under the same "styles" key used for styles.
			languages = data.getExtras().getParcelableArrayList("styles");
			LogUtil.logError(TAG, languages.toString());
			JsonUtil.parseTypes(languages.toString(), new ArrayList<Type>());

			languageView.setText("");
			for (int i = 0; i < languages.size(); i++) {
				String suffix = i == languages.size() - 1 ? " " : ",";
				languageView.append(languages.get(i).getTitle() + suffix);
			}
		
		} else if(requestCode == 1002 && data != null){
			String lyric = data.getStringExtra("lyric");
			lyricView.setText(lyric);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			EventTracker.onEvent("accompany21");
			break;
		case R.id.layout_lyric:
			Intent intent = new Intent(this,InputLyricActivity.class);
			intent.putExtra("lyric", lyricView.getText().toString());
			startActivityForResult(intent, 1002);
			break;
		case R.id.image_cover:

			// Cover choice is offered as an action sheet with album and camera entries that cannot
			// be dismissed by cancel or an outside touch.
			new ActionSheetDialog(SaveRecordActivity.this)
					.builder()
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.addItem("相册", ActionSheetColor.Blue,
							new AlbumPickListener(
									SaveRecordActivity.this))
					.addItem("拍照", ActionSheetColor.Blue,
							new CameraPickListener(
									SaveRecordActivity.this))
					.show();
			break;
		case R.id.btn_save:
			checkAndPublish();
			break;
		// The row and the switch do the same thing: flip recording and the toggle together.
		case R.id.layout_volume:
		case R.id.switch_volume:
			if (recording) {
				volumeToggle.setChecked(false);
				recording = false;
			} else {
				volumeToggle.setChecked(true);
				recording = true;
			}
			break;
		case R.id.layout_accompany:
		case R.id.btn_accompany:

			// Turning accompaniment off also unchecks WeChat sharing, hides the volume row and
			// clears the volume flag; turning it on reverses all of these, keeping accompanied and
			// recording in step with their toggles.
			if (accompanied) {
				accompanySwitch.setChecked(false);
				weixinShareToggle.setChecked(false);
				volumeLayout.setVisibility(View.GONE);
				volumeToggle.setChecked(false);
				recording = false;
				accompanied = false;

			} else {
				accompanySwitch.setChecked(true);
				weixinShareToggle.setChecked(true);
				volumeLayout.setVisibility(View.VISIBLE);
				volumeToggle.setChecked(true);
				recording = true;
				accompanied = true;
			}

			break;

		case R.id.layout_choose_style:
			Intent stylesIntent = new Intent(this, ChooseStyleOrLanguageActivity.class);
			// Type 1 opens the picker for styles and type 2 for languages. Both send the current
			// list under "styles", and results return as requests 1000 and 1001.
			stylesIntent.putExtra("type", 1);
			stylesIntent.putParcelableArrayListExtra("styles", styles);
			startActivityForResult(stylesIntent, 1000);

			break;
		case R.id.layout_choose_language:
			Intent languagesIntent = new Intent(this, ChooseStyleOrLanguageActivity.class);
			languagesIntent.putExtra("type", 2);
			languagesIntent.putParcelableArrayListExtra("styles", languages);
			startActivityForResult(languagesIntent, 1001);

			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_record); 
		KeyboardListenRelativeLayout layoutView = (KeyboardListenRelativeLayout) findViewById(R.id.layout_root);
		layoutView.setKeyboardListener(new SaveRecordStateListener(this));
		// Makes sure the external pic directory exists and reserves a timestamped file name there;
		// the file itself is not created here.
		String path = Environment.getExternalStorageDirectory()
				+ "/solnelix/pic/";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		tmpPhotoFile = new File(path, "tmp_pic_"
				+ System.currentTimeMillis() + ".jpg");

		initViews();
	}

	

	@Override
	protected void onDestroy() {
	
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endAnalyticsPage(this, TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, TAG);
	}

	@Override
	protected void onStop() {
		// Records the save-page analytics event each time the screen stops.
		MobclickAgent.onEvent(this, "record_savePage");
		super.onStop();
	}
}
