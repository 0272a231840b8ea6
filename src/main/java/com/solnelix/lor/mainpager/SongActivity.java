/*
 * Shows one song's detail page: a cover header that zooms when pulled, singer info, follow,
 * praise, play, share and record controls, a row of praiser avatars, and a comment list with a
 * send box. onCreate takes the song either from a link, keeping only the id after "==", or from
 * the serializable "bean" extra, then initViews wires the widgets and calls bindSongInfo,
 * loadComments and loadPraisers in that order. Server replies come back through callback objects
 * built with this activity, while EventBus events (RefreshEvent, PlayBean) update the follow
 * toggle and the playback controls later. onDestroy undoes the EventBus and receiver registrations
 * made in onCreate and, for link launches, stops the play service and opens LoginActivity.
 */
package com.solnelix.lor.mainpager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecordBean;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.RefreshEvent;
import com.solnelix.lor.bean.SingerBean;
import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.dao.PlayDao;
import com.solnelix.lor.dao.SocialApi;
import com.solnelix.lor.login.LoginActivity;
import com.solnelix.lor.message.MessageHelper;
import com.solnelix.lor.message.PraiseBean;
import com.solnelix.lor.play.PlaySongActivity;
import com.solnelix.lor.play.PlayerManager;
import com.solnelix.lor.record.RecordHelper;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.ImageLoaderOptions;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LoginUtils;
import com.solnelix.lor.utils.PageTracker;
import com.solnelix.lor.utils.ShareUtils;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.AlertDialogBuilder;
import com.solnelix.lor.widget.ButtonColor;
import com.solnelix.lor.widget.CircleImageView;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;
import com.solnelix.lor.widget.PullZoomView.PullToZoomRecyclerViewEx;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SongActivity extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener {

	/**
	 * Reports keyboard show and hide to a KeyboardListener bound to this activity.
	 */
	private KeyboardListenRelativeLayout mResizeLayout;
	/**
	 * Renders listComments; item clicks on it are delivered to onItemClick.
	 */
	CommentAdapter adapter;

	EditText mSendMsgEt;
	View mSendMsgBtn;
	InputMethodManager inputManager;

	private PullToZoomRecyclerViewEx recyclerViewEx;
	private GridLayoutManager layoutManager;
	private View mBackButton, mFollowButton, mPlayButton;
	private ImageView mSongImageView, mSingerAvatar;
	private CircleImageView mPraiseAvatar1, mPraiseAvatar2, mPraiseAvatar3, mPraiseAvatar4, mPraiseAvatar5,
			mPraiseAvatar6, mPraiseAvatar7;
	private TextView mSongPlayCounts, mSingerName, mPrivacy, mRecord;
	TextView mCommentCount, mPraiseCount;
	private View mPrivacyLayout, mSingerLayout;
	private RelativeLayout mPraiseLayout;

	private ToggleButton mFollowToggle;
	ToggleButton mPraiseToggle, mPlayToggle;
	/**
	 * Backing list shared with the adapter; onItemClick indexes it with position - 1, so list
	 * position 1 maps to element 0.
	 */
	ArrayList<CommentBean> listComments = new ArrayList<CommentBean>();
	ArrayList<CommentBean> listMessages = new ArrayList<CommentBean>();

	private TitlePlayWaveView mWaveView;
	TextView mContentText;
	View mPlayLoading;
	/**
	 * Praisers taken from songBean; showPraiseAvatars reads its first i entries, pairing entry j
	 * with avatar view j.
	 */
	private ArrayList<PraiseBean> mPraiseList = new ArrayList<PraiseBean>();
	/**
	 * Holds the seven praiser avatar views in order 1 to 7, filled once in initViews.
	 */
	private ArrayList<ImageView> mPraiseImageList = new ArrayList<ImageView>();
	private DisplayImageOptions coverOptions, avatarOptions;

	/**
	 * Only onGlobalLayout touches this; it moves from 0 to 1 on the first call and then stays at
	 * 1.
	 */
	private int mInfoCount = 0;

	/**
	 * Starts empty; onCreate either sets only its id from a link or replaces it with the "bean"
	 * extra.
	 */
	SongBean songBean = new SongBean();
	long recordCount = 0L;
	int recordCountValue = 0;
	/**
	 * Comment chosen in onItemClick; sendComment uses its comment id as the reply target.
	 */
	CommentBean currentComment = new CommentBean();
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener mImageLoadingListener = new ImageLoaderOptions();
	Long lastItemId = (long) 0;
	boolean firstBottom = true;

	/**
	 * A value of 1 also makes onDestroy stop the play service and start LoginActivity.
	 */
	private int sourceType; // 1: opened from a link, 2: opened inside the app

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needed so the onEventMainThread handlers receive RefreshEvent and PlayBean; the matching
		// unregister is in onDestroy.
		EventBus.getDefault().register(this);

		setContentView(R.layout.main_song_activity);

		new SwipeRefreshLayout(this);

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		Uri data = getIntent() != null ? getIntent().getData() : null;
		Intent intent = getIntent();
		if (intent != null) {
			if (getIntent().getData() != null) {

				LogUtils.d("SongActivity", "getData : " + intent.getData().toString());
				// the song id follows "==" in the link
				String[] strings = intent.getData().toString().split("==");
				// For a link such as "x==abc", split gives ["x", "abc"] and the id becomes "abc";
				// no other song field is set on this path.
				songBean.setId(strings[1]);
				sourceType = 1;
				// The play service is started here only for link launches, and onDestroy stops it
				// again under the same sourceType check.
				PlayerManager.startPlayService(this);
			} else {
				Bundle extras = intent.getExtras();
				// Replaces the default empty bean with the one passed by the calling screen.
				songBean = (SongBean) extras.getSerializable("bean");
				sourceType = 2;
			}
		}

		// Must run after sourceType is set, because initViews reads it to decide whether to reload
		// the extra.
		initViews();

		IntentFilter mFilter = new IntentFilter("receiver_praise");
		// The receiver is a NetworkReceiver bound to this activity, listening for the
		// "receiver_praise" action; onDestroy unregisters it.
		registerReceiver(receiver, mFilter);
	}

	/**
	 * Makes the first i avatar views visible, loads each praiser's avatar URL into them, and tags
	 * each view with its PraiseBean so avatarClickListener can tell which praiser was tapped. i
	 * must not exceed 7 or the size of mPraiseList, and views past i are left as they are.
	 */
	private void showPraiseAvatars(int i) {
		for (int j = 0; j < i; j++) {
			mPraiseImageList.get(j).setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(((PraiseBean) mPraiseList.get(j)).getAvatarUrl(), mPraiseImageList.get(j), avatarOptions);

			mPraiseImageList.get(j).setTag(mPraiseList.get(j));
			mPraiseImageList.get(j).setOnClickListener(avatarClickListener);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so page time is tracked only while the page is in
		// the foreground.
		PageTracker.onPageEnd(this, "SongActivity");
	};

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart(this, "SongActivity");
	};

	/**
	 * Requests the praisers for the current song id, with PraisersCallback receiving the reply;
	 * also re-run when a PlayBean event with status 0 arrives.
	 */
	final void loadPraisers() {
		PraisersCallback callback = new PraisersCallback(this);
		if (songBean != null) {
			PlayDao.getPraisers(songBean.getId(), callback);
		}

	}

	/**
	 * Copies the bean's praise list, and if it has entries, shows the avatar row with a click
	 * listener and fills min(size, 7) avatars. For example, 9 praisers show 7 avatars and 3 show
	 * 3; a null or empty list leaves the row's visibility untouched.
	 */
	final void showPraiseSection() {
		if (songBean.getPraiseList() != null) {
			mPraiseList = songBean.getPraiseList();
		}
		if (songBean.getPraiseList() != null && songBean.getPraiseList().size() > 0) {
			mPraiseLayout.setVisibility(View.VISIBLE);
			mPraiseLayout.setOnClickListener(new PraiseSectionClickListener(this));

			if (songBean.getPraiseList().size() >= 7) {
				showPraiseAvatars(7);
			}
			if (songBean.getPraiseList().size() == 6) {
				showPraiseAvatars(6);
			}
			if (songBean.getPraiseList().size() == 5) {
				showPraiseAvatars(5);
			}
			if (songBean.getPraiseList().size() == 4) {
				showPraiseAvatars(4);
			}
			if (songBean.getPraiseList().size() == 3) {
				showPraiseAvatars(3);
			}
			if (songBean.getPraiseList().size() == 2) {
				showPraiseAvatars(2);
			}
			if (songBean.getPraiseList().size() == 1) {
				showPraiseAvatars(1);
			}

		}
	}

	private boolean initialFlag = true;

	private void initViews() {

		// Cover and avatar images fall back to default drawables for empty or failed URLs, cache
		// in memory and on disk, and decode as RGB_565; avatars also show the default while
		// loading and clear the view first.
		coverOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_cover).showImageOnFail(R.drawable.default_cover)
				.cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).cacheInMemory(true).build();
		avatarOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar).resetViewBeforeLoading(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).cacheInMemory(true).build();

		mResizeLayout = (KeyboardListenRelativeLayout) findViewById(R.id.main_song_layout);
		mResizeLayout.setOnKeyboardStateChangedListener(new KeyboardListener(this));

		mSendMsgEt = (EditText) findViewById(R.id.song_msg_write_msg_et);
		mSendMsgEt.setOnClickListener(this);

		mSendMsgBtn = findViewById(R.id.msg_record);
		mSendMsgBtn.setOnClickListener(this);
		// When extras are present, this replaces songBean with the "bean" extra again, except
		// after the link branch in onCreate.
		if (sourceType != 1 && getIntent().getExtras() != null) {
			songBean = (SongBean) getIntent().getExtras().getSerializable("bean");
		}

		adapter = new CommentAdapter(this, listComments);
		adapter.setOnItemClickListener(this);

		recyclerViewEx = (PullToZoomRecyclerViewEx) findViewById(R.id.main_song_recyclerview);
		// A one-column vertical grid, so the comments lay out as a plain list.
		layoutManager = new GridLayoutManager(this, 1);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerViewEx.setAdapterAndLayoutManager(adapter, layoutManager);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int pageHeight = displayMetrics.heightPixels;
		int pageWidth = displayMetrics.widthPixels;

		// The zoom header is as wide as the screen and 200 pixels taller than that width; on a
		// 1080-pixel-wide screen it is 1080 by 1280.
		AbsListView.LayoutParams localObject = new AbsListView.LayoutParams(pageWidth, pageWidth + 200);
		recyclerViewEx.setHeaderLayoutParams(localObject);

		recyclerViewEx.setOnPullZoomListener(new PullZoomListener(this, pageWidth));

		// The header widgets below live under the pull root view, so they are looked up there
		// rather than on the activity.
		View localObject2 = recyclerViewEx.getPullRootView();
		mSongImageView = (ImageView) recyclerViewEx.getZoomView();
		mSongImageView.setOnClickListener(this);

		mFollowButton = localObject2.findViewById(R.id.song_song_content_singer_follow_icon_position);
		// Kept hidden until bindSongInfo decides whether the singer is someone other than the
		// logged-in user.
		mFollowButton.setVisibility(View.GONE);
		mFollowToggle = (ToggleButton) localObject2.findViewById(R.id.song_song_content_singer_follow_status);
		mFollowButton.setOnClickListener(this);

		mSingerAvatar = (ImageView) localObject2.findViewById(R.id.song_pullup_content_profile_image);
		mSingerAvatar.setOnClickListener(this);

		mSingerName = (TextView) localObject2.findViewById(R.id.song_song_content_singer_name);
		mSongPlayCounts = (TextView) localObject2.findViewById(R.id.song_song_content_play_counts);
		mPraiseCount = (TextView) localObject2.findViewById(R.id.cloud_playlist_recommended_intro_text);
		mPraiseToggle = (ToggleButton) localObject2.findViewById(R.id.song_comment_praise_button);
		mPraiseLayout = (RelativeLayout) localObject2.findViewById(R.id.song_comment_praise_avatars);
		mPraiseAvatar1 = (CircleImageView) localObject2.findViewById(R.id.song_comment_praise_avatar1);
		// The order of these adds fixes which avatar slot shows which praiser in
		// showPraiseAvatars.
		mPraiseImageList.add(mPraiseAvatar1);
		mPraiseAvatar2 = (CircleImageView) localObject2.findViewById(R.id.song_comment_praise_avatar2);
		mPraiseImageList.add(mPraiseAvatar2);
		mPraiseAvatar3 = (CircleImageView) localObject2.findViewById(R.id.song_comment_praise_avatar3);
		mPraiseImageList.add(mPraiseAvatar3);
		mPraiseAvatar4 = (CircleImageView) localObject2.findViewById(R.id.song_comment_praise_avatar4);
		mPraiseImageList.add(mPraiseAvatar4);
		mPraiseAvatar5 = (CircleImageView) localObject2.findViewById(R.id.song_comment_praise_avatar5);
		mPraiseImageList.add(mPraiseAvatar5);
		mPraiseAvatar6 = (CircleImageView) localObject2.findViewById(R.id.song_comment_praise_avatar6);
		mPraiseImageList.add(mPraiseAvatar6);
		mPraiseAvatar7 = (CircleImageView) localObject2.findViewById(R.id.song_comment_praise_avatar7);
		mPraiseImageList.add(mPraiseAvatar7);

		mPlayLoading = localObject2.findViewById(R.id.song_loading_bar);

		localObject2.findViewById(R.id.song_fullscreen_praise_button).setOnClickListener(this);
		localObject2.findViewById(R.id.song_fullscreen_share_button).setOnClickListener(this);

		mPrivacyLayout = localObject2.findViewById(R.id.song_status_layout);

		mSingerLayout = localObject2.findViewById(R.id.song_song_content_singer_info_position);
		mSingerLayout.setOnClickListener(this);

		mPrivacy = (TextView) localObject2.findViewById(R.id.long_title_for_title_activity);

		mRecord = (TextView) localObject2.findViewById(R.id.song_record_count);
		mRecord.setOnClickListener(this);

		mCommentCount = (TextView) localObject2.findViewById(R.id.song_comment_count);
		mPlayButton = localObject2.findViewById(R.id.song_fullscreen_play_button);
		mPlayButton.setOnClickListener(this);
		mBackButton = findViewById(R.id.song_title_back_button);
		mBackButton.setOnClickListener(this);

		mWaveView = (TitlePlayWaveView) findViewById(R.id.transition_wave_red);
		mWaveView.setOnClickListener(this);
		// The title wave animates whenever any track is playing, not only this song.
		if (PlayerManager.isPlaying()) {
			mWaveView.startAnimation();
		}

		mContentText = (TextView) findViewById(R.id.cloud_playlist_title_public_textview);
		mContentText.setOnClickListener(this);

		mContentText.setFocusable(true);
		mContentText.requestFocus();

		mPlayToggle = (ToggleButton) localObject2.findViewById(R.id.song_fullscreen_play_toggle_button);
		// The play toggle starts checked only when the player's current track has this song's id
		// and is playing.
		if (PlayerManager.getCurrent() != null && PlayerManager.getCurrent().getId().equals(this.songBean.getId())
				&& PlayerManager.isPlaying()) {
			this.mPlayToggle.setChecked(true);
		} else {
			this.mPlayToggle.setChecked(false);
		}

		// bindSongInfo needs every view found above; comments and praisers are then fetched
		// asynchronously.
		bindSongInfo();
		loadComments();
		loadPraisers();
	}

	/**
	 * Requests this song's comments with the fixed arguments 0, 30 and 0; CommentsCallback handles
	 * the reply.
	 */
	final void loadComments() {
		CommentsCallback callback = new CommentsCallback(this);
		PlayDao.getComments(songBean.getId(), 0, 30, (long) 0, callback);
	}

	/**
	 * Sends the raw text from the input box, not the whitespace-stripped copy used for the empty
	 * check, as a reply to currentComment's id.
	 */
	private void sendComment() {
		SendCommentCallback callback = new SendCommentCallback(this);
		String replyId = currentComment.getCommentId();
		PlayDao.sendComment(songBean.getId(), replyId, mSendMsgEt.getEditableText().toString(), callback);

	}

	/**
	 * Shows a login dialog whose positive button runs LoginClickListener; the negative button is
	 * given no listener.
	 */
	final void showLoginPrompt() {
		new AlertDialogBuilder(this).builder().setTitle("请登录").setMsg("未登录无法完成此操作。")
				.setPositiveButton("登录", new LoginClickListener(this)).setNegativeButton("取消", null).show();
	}

	/**
	 * Removes every whitespace character: the \s* alternative matches runs of whitespace, and its
	 * empty matches replace nothing. For example " a b\n" becomes "ab", and null gives "". onClick
	 * uses it to reject blank comments.
	 */
	public static String stripWhitespace(String oldStr) {
		String newStr = "";
		if (oldStr != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(oldStr);
			newStr = m.replaceAll("");
		}
		return newStr;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// For a logged-in user who already follows the singer, this opens the singer's profile
		// instead of unfollowing; otherwise it follows or cancels depending on the toggle's
		// current state.
		case R.id.song_song_content_singer_follow_icon_position: {
			if (LoginUtils.isLoggedIn()) {
				if (songBean.getFollowStatus() == 1) {
					Intent intent;
					String id = LoginUtils.getUserId();
					if (id != null && id.equals(songBean.getSingerId())) {
						intent = new Intent(this, UserActivity.class);
					} else {
						intent = new Intent(this, NewSingerActivity.class);
					}
					SingerBean singerBean = new SingerBean();
					singerBean.setId(songBean.getSingerId());
					singerBean.setAvatar(songBean.getAvatarUrl());
					intent.putExtra("bean", singerBean);
					startActivity(intent);
				} else {
					SingerBean singerBean = new SingerBean();
					singerBean.setId(songBean.getSingerId());
					singerBean.setAvatar(songBean.getAvatarUrl());
					if (mFollowToggle.isChecked()) {
						// A checked toggle means the user is following, so the tap sends a cancel;
						// an unchecked toggle sends a follow.
						toggleFollow(singerBean, mFollowToggle, false);
					} else {
						com.umeng.analytics.MobclickAgent.onEvent(this, "Workpage_focus_times");
						toggleFollow(singerBean, mFollowToggle, true);
					}
				}
			} else {
				// Anonymous taps go to the login flow.
				PageTracker.startLogin(SongActivity.this);
			}
		}

			break;
		case R.id.song_pullup_content_profile_image:
		case R.id.song_song_content_singer_info_position: {
			Intent intent;
			String id = LoginUtils.getUserId();
			// The user's own id opens UserActivity and any other opens NewSingerActivity; both
			// receive a SingerBean carrying only the id and avatar under "bean".
			if (id != null && id.equals(songBean.getSingerId())) {
				intent = new Intent(this, UserActivity.class);
			} else {
				intent = new Intent(this, NewSingerActivity.class);
			}
			SingerBean singerBean = new SingerBean();
			singerBean.setId(songBean.getSingerId());
			singerBean.setAvatar(songBean.getAvatarUrl());
			intent.putExtra("bean", singerBean);
			startActivity(intent);

			break;
		}
		case R.id.song_record_count:
			if (LoginUtils.isLoggedIn()) {
				// The record flow receives only the song's privacy value.
				RecordBean recordBean = new RecordBean();
				recordBean.setPrivacy(songBean.getPrivacy());
				com.umeng.analytics.MobclickAgent.onEvent(SongActivity.this, "Workpage_record_click");
				new RecordHelper().start(SongActivity.this, recordBean);
			} else {
				PageTracker.startLogin(SongActivity.this);
			}
			break;
		case R.id.song_title_back_button:
			finish();
			// The keyboard is hidden after finish() so it does not stay open over the previous
			// screen.
			inputManager.hideSoftInputFromWindow(mSendMsgEt.getWindowToken(), 0);
			break;
		case R.id.song_fullscreen_play_button:
			// A checked toggle pauses playback; otherwise the loading indicator shows until a
			// PlayBean event with status 0 or 3 hides it.
			if (mPlayToggle.isChecked()) {
				PlayerManager.pause();
				mPlayToggle.setChecked(false);
			} else {
				com.umeng.analytics.MobclickAgent.onEvent(SongActivity.this, "Workpage_play_clicks");
				mPlayLoading.setVisibility(View.VISIBLE);
				// On a mobile network, with the warning enabled, playback waits for the user's
				// answer in a dialog, handled by ConfirmPlayListener or CancelPlayListener.
				if (PageTracker.isMobileNetwork(this) && MyApp.mobileWarningEnabled) {
					new AlertDialogBuilder(SongActivity.this).builder().setMsg("当前为流量上网，是否继续听歌？")
							.setPositiveButton("确认", new ConfirmPlayListener(SongActivity.this))
							.setNegativeButton("取消", new CancelPlayListener(SongActivity.this)).show();
				} else {
					this.toggleCollect(songBean, mPlayLoading);
					mPlayToggle.setChecked(true);
				}
			}
			break;

		case R.id.msg_record:
			com.umeng.analytics.MobclickAgent.onEvent(SongActivity.this, "Workpage_sendcomment_times");
			if (LoginUtils.isLoggedIn()) {
				// Whitespace-only text is rejected with a toast before any request is made.
				if (!stripWhitespace(mSendMsgEt.getText().toString()).equals("")) {
					MessageHelper.show(SongActivity.this, 1, "正在发送...");
					sendComment();
					// Made unclickable right after the request is issued, so a second tap cannot
					// send the same text again.
					mSendMsgBtn.setClickable(false);
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					ToastUtil.show("评论内容不能为空");
				}
			} else {
				showLoginPrompt();
			}

			break;
		case R.id.song_fullscreen_share_button:
			if (LoginUtils.isLoggedIn()) {
				// The author label uses the singer name, falling back to the nickname when the
				// name is null or empty.
				if (!TextUtils.isEmpty(songBean.getSingerName()))
					ShareUtils.share(this, songBean.getPicUrl(), "作者：" + songBean.getSingerName(),
							songBean.getId(), songBean.getDescription());
				else {
					ShareUtils.share(this, songBean.getPicUrl(), "作者：" + songBean.getNickname(), songBean.getId(),
							songBean.getDescription());
				}
			} else {
				showLoginPrompt();
			}
			break;
		case R.id.cloud_playlist_title_public_textview:
			// Tapping the title text scrolls the list back to the top.
			if (layoutManager != null) {
				layoutManager.scrollToPosition(0);
			}
			break;
		case R.id.transition_wave_red:
			startActivity(new Intent(SongActivity.this, PlaySongActivity.class));
			break;
		case R.id.song_fullscreen_praise_button:
			if (LoginUtils.isLoggedIn()) {
				// A checked toggle sends praise flag 0 to withdraw the praise; an unchecked one
				// sends 1 to add it.
				if (mPraiseToggle.isChecked()) {
					togglePraise(0, songBean, mPraiseToggle);
				} else {
					com.umeng.analytics.MobclickAgent.onEvent(SongActivity.this, "Workpage_praise_clicks");
					togglePraise(1, songBean, mPraiseToggle);
				}
			} else {
				showLoginPrompt();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the header from songBean, skipping most fields that are null, and ends by building the
	 * praise section from the bean's praise list.
	 */
	final void bindSongInfo() {

		if (songBean.getPicUrl() != null) {
			// A sizing query (w/400/h/400) is appended to the cover URL; the singer avatar uses
			// 200 instead.
			final String avatarUrl = songBean.getPicUrl() + "?imageView2/2/w/400/h/400";
			ImageLoader.getInstance().displayImage(avatarUrl, mSongImageView, coverOptions, mImageLoadingListener);
		}

		if (songBean.getPraiseList() != null) {
			mPraiseList = songBean.getPraiseList();
		}

		if (songBean.getSingerName() != null) {
			mSingerName.setText(songBean.getSingerName());
		}

		if (songBean.getAvatarUrl() != null) {
			final String avatarUrl = songBean.getAvatarUrl() + "?imageView2/2/w/200/h/200";
			ImageLoader.getInstance().displayImage(avatarUrl, mSingerAvatar, avatarOptions, mImageLoadingListener);
		}

		// The follow button is hidden only when the singer id equals the logged-in user's id.
		if (songBean.getSingerId() != null && songBean.getSingerId().equals(LoginUtils.getUserId())) {
			mFollowButton.setVisibility(View.GONE);
		} else {
			mFollowButton.setVisibility(View.VISIBLE);
		}

		if (songBean.getFollowStatus() == 1) {
			mFollowToggle.setChecked(true);
		} else {
			mFollowToggle.setChecked(false);
		}

		mCommentCount.setText(songBean.getCommentCount() + "条评论");
		mPraiseCount.setText(songBean.getPraiseCount() + "人觉得赞");
		if (songBean.getPraiseStatus() > 0) {
			mPraiseToggle.setChecked(true);
		} else {
			mPraiseToggle.setChecked(false);
		}

		if (songBean.getCreateTime() != null) {
			// createTime is parsed as an Integer, formatted by PageTracker and joined with the
			// play count, so a non-numeric value throws here.
			mSongPlayCounts.setText(PageTracker.formatTime(Integer.valueOf(songBean.getCreateTime())) + " · "
					+ songBean.getPlayCount() + "人播放");
		}
		int status = 0;
		// An empty or null privacy counts as 0; any other text must parse as an int.
		if (!TextUtils.isEmpty(songBean.getPrivacy())) {
			status = Integer.parseInt(songBean.getPrivacy());
		}

		if (songBean.getDescription() != null) {
			mContentText.setText(songBean.getDescription());
			mContentText.setFocusable(true);
			mContentText.requestFocus();
		}
		// Privacy 1 and 0 each show a fixed label and hide the record link. Other values show
		// "profession - city" when profession and singer name are both set, and show the record
		// link either way; for example privacy "2" with profession "x" and city "y" shows "x - y".
		if (status == 1) {
			mPrivacyLayout.setVisibility(View.VISIBLE);
			mPrivacy.setText("私人伴奏");
			mRecord.setVisibility(View.GONE);
		} else if (status == 0) {
			mPrivacyLayout.setVisibility(View.VISIBLE);
			mPrivacy.setText("未知");
			mRecord.setVisibility(View.GONE);
		} else if (songBean.getProfession() != null && songBean.getSingerName() != null) {
			mPrivacyLayout.setVisibility(View.VISIBLE);
			mPrivacy.setText(songBean.getProfession() + " - " + songBean.getCity());
			mRecord.setVisibility(View.VISIBLE);
		} else {
			mRecord.setVisibility(View.VISIBLE);
		}

		final String avatarUrl = songBean.getAvatarUrl() + "?imageView2/2/w/200/h/200";
		ImageLoader.getInstance().displayImage(avatarUrl, mSingerAvatar, avatarOptions, mImageLoadingListener);

		// Runs last because it reads the praise list and the avatar views set up above.
		showPraiseSection();
	}

	/**
	 * Registered in onCreate for the "receiver_praise" action and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new NetworkReceiver(this);

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// A song opened from a link stops the play service started in onCreate and hands over to
		// LoginActivity as this page closes.
		if (sourceType == 1) {
			PlayerManager.stopPlayService(this);
			startActivity(new Intent(this, LoginActivity.class));
		}
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	com.loopj.android.http.JsonHttpResponseHandler praiseCallback = new PraiseCallback(this);
	/**
	 * Attached to each visible praiser avatar by showPraiseAvatars; the view's tag carries the
	 * PraiseBean.
	 */
	View.OnClickListener avatarClickListener = new AvatarClickListener(this);

	/**
	 * Sends "follow" or "cancel" for the singer id; FollowCallback receives the toggle, the flag
	 * and the bean to apply the result.
	 */
	private void toggleFollow(SingerBean singerBean, ToggleButton toggleButton, boolean followFlag) {
		FollowCallback callback = new FollowCallback(this, toggleButton, followFlag, singerBean);
		if (followFlag) {
			SocialApi.setFollow(singerBean.getId(), "follow", callback);
		} else {
			SocialApi.setFollow(singerBean.getId(), "cancel", callback);
		}
	}

	/**
	 * Flag 1 adds praise and 0 withdraws it; the songBean parameter shadows the field, and onClick
	 * passes the field itself.
	 */
	private void togglePraise(int praiseFlag, SongBean songBean, ToggleButton praiseToggle) {
		PraiseToggleCallback callback = new PraiseToggleCallback(this, praiseFlag, praiseToggle, songBean);
		PlayDao.praise(songBean.getId(), praiseFlag, callback);
	}

	/**
	 * Called for the play tap when no mobile-data warning is shown, and through access$1400; sends
	 * a collect request for the song id, and CollectCallback receives the song and the given view,
	 * which is the loading indicator in onClick.
	 */
	private void toggleCollect(SongBean songBean, View songCollect) {
		CollectCallback callback = new CollectCallback(this, songBean, songCollect);
		PlayDao.collect(songBean.getId(), callback);

	}

	/**
	 * Static entry points that let other classes call the private toggleCollect and playSong on a
	 * given activity.
	 */
	static void access$1400(SongActivity activity, SongBean songBean, View view) {
		activity.toggleCollect(songBean, view);
	}

	static void access$1600(SongActivity activity, String title, SongBean bean) {
		activity.playSong(title, bean);
	}

	/**
	 * Builds a PlayBean from the song's fields, with the title passed in separately, status 0, and
	 * the nickname set from the singer name, then hands it to PlayerManager.play.
	 */
	private void playSong(String title, SongBean bean) {
		PlayBean playBean = new PlayBean();
		playBean.setSongId(bean.getId());
		playBean.setDescription(bean.getDescription());
		playBean.setPicUrl(bean.getPicUrl());
		playBean.setSingerName(bean.getSingerName());
		playBean.setTitle(title);
		playBean.setPraiseStatus(bean.getPraiseStatus());
		playBean.setStatus(0);
		playBean.setDuration(bean.getDuration());
		playBean.setPrivacy(bean.getPrivacy());
		playBean.setUrl(bean.getUrl());
		playBean.setNickname(bean.getSingerName());
		PlayerManager.play(playBean);
	}

	@Override
	public void onGlobalLayout() {
		// Only the first layout pass changes state, raising the count from 0 to 1.
		if (mInfoCount == 0) {
			mInfoCount++;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting one maps the clicked position onto listComments, so position 0 must never
		// reach this method.
		currentComment = (CommentBean) listComments.get(position - 1);
		final String itemUserId = currentComment.getUserId();
		ActionSheetDialog sheetDialog = new ActionSheetDialog(SongActivity.this).builder().setTitle("选项")
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.addSheetItem("回复", ButtonColor.Blue, new ReplyListener(SongActivity.this))
				.addSheetItem("举报", ButtonColor.Blue, new ReportListener(SongActivity.this));
		sheetDialog.setOnDismissListener(new DismissListener(SongActivity.this));

		// The delete option is added only when the comment's author is the logged-in user, and it
		// receives the clicked position.
		if (itemUserId.equals(LoginUtils.getUserId())) {
			sheetDialog.addSheetItem("删除", ButtonColor.Blue, new DeleteListener(SongActivity.this, position));
		}
		sheetDialog.show();
	}

	public void onEventMainThread(RefreshEvent event) {
		switch (event.getType()) {
		// Type 4 carries a follow change; it is applied only when it concerns this song's singer
		// and the views exist, and other types are ignored.
		case 4:
			if (event.getUserId() != null && songBean != null && event.getUserId().equals(songBean.getSingerId())
					&& mFollowToggle != null) {
				songBean.setFollowStatus(event.getFollowStatus());
				if (event.getFollowStatus() > 0) {
					mFollowToggle.setChecked(true);
				} else {
					mFollowToggle.setChecked(false);
				}
			}
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(PlayBean event) {
		switch (event.getStatus()) {
		// Status 0 marks playback started: check the toggle, hide the loading indicator, refresh
		// the praisers and start the wave. Statuses 1 to 3 uncheck the toggle and stop the wave,
		// and 3 also hides the loading indicator.
		case 0:
			mPlayToggle.setChecked(true);
			if (mPlayLoading != null) {
				mPlayLoading.setVisibility(View.GONE);
			}
			loadPraisers();
			if (mWaveView != null) {
				mWaveView.startAnimation();
			}
			break;
		case 1:
			mPlayToggle.setChecked(false);
			if (mWaveView != null) {
				mWaveView.stopAnimation();
			}
			break;
		case 2:
			mPlayToggle.setChecked(false);
			if (mWaveView != null) {
				mWaveView.stopAnimation();
			}
			break;
		case 3:
			if (mPlayLoading != null) {
				mPlayLoading.setVisibility(View.GONE);
			}
			mPlayToggle.setChecked(false);
			if (mWaveView != null) {
				mWaveView.stopAnimation();
			}
			break;
		case 4:
			// Statuses 4 and 5 both call the adapter's c(); 5 also stops the wave animation.
			if (adapter != null) {
				adapter.c();
			}
			break;
		case 5:
			if (adapter != null) {
				adapter.c();
			}
			if (mWaveView != null) {
				mWaveView.stopAnimation();
			}
			break;
		default:
			break;
		}
	}

}
