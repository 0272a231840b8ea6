/*
 * Profile screen for another user, opened with a SingerBean in the bean extra: a header with
 * counts, a follow toggle and navigation buttons sits above a pull-to-refresh list of that user's
 * works, fetched 20 at a time. onCreate reads the bean, registers with EventBus and builds the
 * list; binding the header starts loadSingerInfo, and refreshWorks loads the first page. It then
 * registers a receiver for receiver_praise. Server replies come back through callback objects
 * built with this activity, while playback and refresh events arrive through onEventMainThread.
 * onDestroy undoes both registrations, and onResume reloads the profile each time.
 */
package com.solnelix.lor.mainpager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RefreshEvent;
import com.solnelix.lor.bean.SingerBean;
import com.solnelix.lor.dao.PlayDao;
import com.solnelix.lor.dao.SocialApi;
import com.solnelix.lor.letter.LetterApi;
import com.solnelix.lor.letter.PrivateletterActivity;
import com.solnelix.lor.play.PlaySongActivity;
import com.solnelix.lor.play.PlayerManager;
import com.solnelix.lor.user.CollectionActivity;
import com.solnelix.lor.user.FansActivity;
import com.solnelix.lor.user.FocusActivity;
import com.solnelix.lor.user.SingerWorksAdapter;
import com.solnelix.lor.user.UserInfoActivity;
import com.solnelix.lor.user.WorksActivity;
import com.solnelix.lor.utils.ImageLoaderOptions;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LoginUtils;
import com.solnelix.lor.utils.PageTracker;
import com.solnelix.lor.widget.AlertDialogBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NewSingerActivity extends BaseActivity implements View.OnClickListener {
	private View backButton;
	PullToRefreshListView listView;

	View attentionButton;
	ToggleButton followToggle;
	private View letterButton;
	View albumButton;
	private TitlePlayWaveView playWaveView;

	TextView worksCountText;
	TextView praiseCountText;
	TextView fansCountText;
	TextView focusCountText;
	ImageView workCountIcon;
	ImageView praiseCountIcon;
	ImageView fansCountIcon;
	ImageView focusCountIcon;

	private View workButton;
	private View praiseButton;
	private View fansButton;
	private View focusButton;

	ImageView headerBackground;
	TextView nameText;
	ImageView avatarView;
	TextView titleText;

	DisplayImageOptions imageOptions;
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoader = new ImageLoaderOptions();
	SingerWorksAdapter worksAdapter;
	ArrayList<PlayBean> works = new ArrayList<PlayBean>();
	ArrayList letters = new ArrayList();

	SingerBean singer;
	/**
	 * Cursor sent with loadMoreWorks, starting at 0; refreshWorks always sends 0 instead of
	 * reading it.
	 */
	Long lastWorkId = 0l;
	boolean hasMore = true;

	View emptyView;
	/**
	 * Empty until onCreate copies the bean's id, which happens before bindHeaderViews compares it
	 * with the logged-in id.
	 */
	private String userId = "";
	String userName = "";
	/**
	 * Only the value 1 changes the letter button's behaviour in onClick; the default 0 takes the
	 * normal path.
	 */
	int blacklistStatus;
	/**
	 * Registered in onCreate for the single action receiver_praise, so each delivery passes the
	 * check and reloads the first page of works.
	 */
	private BroadcastReceiver praiseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			String action = intent.getAction();
			if (action.equals("receiver_praise")) {
				refreshWorks();
			}
		}
	};

	/**
	 * Needs singer and userId already set, since it reads both, and it ends with loadSingerInfo,
	 * so building the header also starts the profile request.
	 */
	private void bindHeaderViews(View headerView) {
		avatarView = (ImageView) headerView.findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);

		attentionButton = headerView.findViewById(R.id.attension_container);
		attentionButton.setOnClickListener(this);

		headerBackground = (ImageView) headerView
				.findViewById(R.id.header_background);

		letterButton = headerView.findViewById(R.id.private_letter_button);
		// No private letters to oneself
		if (userId.equals(LoginUtils.getUserId())) {
			letterButton.setVisibility(View.GONE);
		}
		letterButton.setOnClickListener(this);

		followToggle = (ToggleButton) headerView.findViewById(R.id.attension);
		// Any follow state above zero shows as followed: 0 leaves the toggle unchecked, 2 checks
		// it.
		if (singer.getFollowState() > 0) {
			followToggle.setChecked(true);
		} else {
			followToggle.setChecked(false);
		}
		nameText = (TextView) headerView.findViewById(R.id.name);

		worksCountText = (TextView) headerView
				.findViewById(R.id.user_works_description);
		praiseCountText = (TextView) headerView
				.findViewById(R.id.user_praise_description);
		fansCountText = (TextView) headerView
				.findViewById(R.id.user_fans_description);
		focusCountText = (TextView) headerView
				.findViewById(R.id.user_focus_description);

		workButton = headerView.findViewById(R.id.user_works_container);
		workButton.setOnClickListener(this);

		praiseButton = headerView.findViewById(R.id.user_praise_container);
		praiseButton.setOnClickListener(this);

		fansButton = headerView.findViewById(R.id.user_fans_container);
		fansButton.setOnClickListener(this);

		focusButton = headerView.findViewById(R.id.user_focus_container);
		focusButton.setOnClickListener(this);

		albumButton = headerView.findViewById(R.id.user_album_container);
		albumButton.setOnClickListener(this);

		workCountIcon = (ImageView) headerView.findViewById(R.id.works_image);
		praiseCountIcon = (ImageView) headerView.findViewById(R.id.praise);
		fansCountIcon = (ImageView) headerView.findViewById(R.id.fans_image);
		focusCountIcon = (ImageView) headerView.findViewById(R.id.focus);

		loadSingerInfo();
	}

	/**
	 * The toggle, the requested direction and the bean go into FollowCallback so the reply can be
	 * applied to them; true sends follow, false sends cancel.
	 */
	private void toggleFollow(final SingerBean singer,
			final ToggleButton toggleButton, final boolean mfollow) {
		FollowCallback callback = new FollowCallback(this, toggleButton,
				mfollow, singer);

		if (mfollow) {
			SocialApi.setFollow(singer.getId(), "follow", callback);
		} else {
			SocialApi.setFollow(singer.getId(), "cancel", callback);
		}
	}

	/**
	 * The header is bound (which reads singer) and added before the adapter is set, and the empty
	 * footer is added and then hidden at start.
	 */
	private void initListView() {
		backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.GONE);

		findViewById(R.id.listen_button).setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.view_singer_header, null);
		bindHeaderViews(headerView);
		// Headers and footers go on the inner ListView from getRefreshableView, not on the
		// pull-to-refresh wrapper.
		ListView actualListView = (ListView) listView.getRefreshableView();
		actualListView.addHeaderView(headerView);

		// Footer shown when the user has no works
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.view_listview_empty, null);
		TextView emptyHint = (TextView) emptyView.findViewById(R.id.empty_hint);
		emptyHint.setText("该用户还没有作品");
		actualListView.addFooterView(emptyView);
		emptyView.setVisibility(View.GONE);

		// BOTH allows pulling from the top and from the bottom, and WorksRefreshListener receives
		// both gestures.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new WorksRefreshListener(this));

		worksAdapter = new SingerWorksAdapter(this, works, false);
		worksAdapter.setListType(1);
		listView.setAdapter(worksAdapter);

		playWaveView = (TitlePlayWaveView) findViewById(R.id.title_play_wave_view);
		playWaveView.setOnClickListener(this);
		// Starts the title wave if playback is already running, since onEventMainThread starts it
		// only on a later state-0 event.
		if (PlayerManager.isPlaying())
			playWaveView.startAnimation();

		refreshWorks();
	}

	final void loadSingerInfo() {
		SingerInfoCallback callback = new SingerInfoCallback(this);
		LogUtils.debug("NewUserFragment", singer.getId());
		SocialApi.getUserInfo(singer.getId(), callback);
	}

	final void loadMoreWorks() {
		MoreWorksCallback callback = new MoreWorksCallback(this);
		// Offset is the number of works already held, page size 20, plus lastWorkId; after a first
		// page of 20 works the next request asks from offset 20.
		PlayDao.getUserWorks(works.size(), 20, singer.getId(), lastWorkId, callback);
	}

	final void refreshWorks() {
		WorksCallback callback = new WorksCallback(this);
		// Always asks for the first page (offset 0, id 0) whatever is already loaded;
		// WorksCallback handles the reply.
		PlayDao.getUserWorks(0, 20, singer.getId(), 0l, callback);
	}

	final void loadPrivateLetters() {
		PrivateLetterCallback callback = new PrivateLetterCallback(this);
		// Requests letters for this user with a fixed 1 as the second argument.
		LetterApi.getLetters(singer.getId(), 1, callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_works_container:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_workbtn_clicks");
			Intent workIntent = new Intent(this, WorksActivity.class);
			workIntent.putExtra("singerId", singer.getId());
			startActivity(workIntent);
			break;
		case R.id.user_praise_container:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_praisebtn_clicks");
			Intent collectIntent = new Intent(this, CollectionActivity.class);
			collectIntent.putExtra("askForUserId", singer.getId());
			collectIntent.putExtra("username", userName);
			collectIntent.putExtra("isUser", false);
			startActivity(collectIntent);
			break;
		case R.id.user_fans_container:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_fansbtn_clicks");
			Intent fansIntent = new Intent(this, FansActivity.class);
			fansIntent.putExtra("singerId", singer.getId());
			startActivity(fansIntent);
			break;
		case R.id.user_focus_container:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_focus_clicks");
			Intent focusIntent = new Intent(this, FocusActivity.class);
			focusIntent.putExtra("singerId", singer.getId());
			startActivity(focusIntent);
			break;
		case R.id.user_album_container:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_albumbtn_clicks");
			Intent albumIntent = new Intent(this, UserAlbumActivity.class);
			albumIntent.putExtra("singerId", singer.getId());
			startActivity(albumIntent);
			break;
		case R.id.attension_container:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_atten_clicks");
			// Signed in and already following: a confirmation dialog stands between the tap and
			// the cancel. Not yet following: the follow request goes out at once. Signed out: only
			// a login prompt appears.
			if (LoginUtils.isLogin()) {
				if (followToggle.isChecked()) {
					new AlertDialogBuilder(this)
							.builder()
							.setMessage("确认要取消关注吗？")
							.setPositiveButton("確定",
									new CancelFollowClickListener(this))
							.setNegativeButton("取消", null).show();
				} else {
					toggleFollow(singer, followToggle, true);
				}
			} else {
				new AlertDialogBuilder(this)
						.builder()
						.setTitle("请登录")
						.setMessage("未登录无法完成此操作！")
						.setPositiveButton("登录",
								new FollowLoginClickListener(this))
						.setNegativeButton("取消", null).show();
			}
			break;
		// The blacklist check comes before the login check, so a blacklisted user gets the unblock
		// prompt even when the viewer is not signed in.
		case R.id.private_letter_button:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_leter_clicks");
			// 1 means this user is on the blacklist
			if (blacklistStatus == 1) {
				new AlertDialogBuilder(this)
						.builder()
						.setMessage("是否解除黑名单？")
						.setNegativeButton("否", null)
						.setPositiveButton("是",
								new RemoveBlacklistClickListener(this))
						.show();

			} else {

				if (LoginUtils.isLogin()) {
					// The letter screen receives the id, the avatar and the display name taken
					// from the bean in onCreate.
					Intent letterDetailIntent = new Intent(this,
							PrivateletterActivity.class);
					letterDetailIntent.putExtra("id", singer.getId());
					letterDetailIntent.putExtra("avatar", singer.getAvatar());
					letterDetailIntent.putExtra("userName", userName);
					startActivity(letterDetailIntent);
				} else {
					new AlertDialogBuilder(this)
							.builder()
							.setTitle("请登录")
							.setMessage("未登录无法完成此操作！")
							.setPositiveButton("登录",
									new LetterLoginClickListener(this))
							.setNegativeButton("取消", null).show();

				}
			}
			break;
		case R.id.avatar:
			com.umeng.analytics.MobclickAgent.onEvent(this, "OtherInfo_avater_clicks");
			Intent userInfoItent = new Intent(this, UserInfoActivity.class);
			userInfoItent.putExtra("id", singer.getId());
			startActivity(userInfoItent);
			break;
		case R.id.listen_button:
			finish();
			break;
		case R.id.title_play_wave_view:
			Intent intent2 = new Intent(NewSingerActivity.this,
					PlaySongActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; between the two, this instance receives the
		// onEventMainThread calls.
		EventBus.getDefault().register(this);
		setContentView(R.layout.fragment_singer);

		// The bean extra is required: its id and name are read at once, and initListView and
		// bindHeaderViews use it again.
		singer = (SingerBean) getIntent().getSerializableExtra("bean");
		userId = singer.getId();
		userName = singer.getName();

		// Options cache in memory and on disk, scale exactly, decode as RGB_565, honour EXIF data,
		// and show the default avatar while the view is reset for each load.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.showImageOnLoading(R.drawable.player_default_avatar).resetViewBeforeLoading(true)
				.cacheInMemory(true).build();
		initListView();
		IntentFilter filter = new IntentFilter("receiver_praise");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(praiseReceiver, filter);
	}

	@Override
	public void onDestroy() {

		EventBus.getDefault().unregister(this);
		unregisterReceiver(praiseReceiver);
		super.onDestroy();
	}

	public void onEventMainThread(PlayBean playBean) {
		// Every state from 0 to 5 redraws the list. Only 0 starts the title wave; 1, 2, 3 and 5
		// stop it, and 4 leaves it as is. Any other value does nothing.
		switch (playBean.getPlayState()) {
		case 0:
			if (worksAdapter != null) {
				worksAdapter.notifyDataSetChanged();
			}
			if (playWaveView != null)
				playWaveView.startAnimation();
			break;
		case 1:
			if (worksAdapter != null) {
				worksAdapter.notifyDataSetChanged();
			}
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 2:
			if (worksAdapter != null) {
				worksAdapter.notifyDataSetChanged();
			}
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 3:
			if (worksAdapter != null) {
				worksAdapter.notifyDataSetChanged();
			}
			if (playWaveView != null)
				playWaveView.stopAnimation();

			break;
		case 4:
			if (worksAdapter != null) {
				worksAdapter.notifyDataSetChanged();
			}
			break;
		case 5:
			if (worksAdapter != null) {
				worksAdapter.notifyDataSetChanged();
			}
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(RefreshEvent event) {
		// Type 0 reloads the first page of works, 3 reloads the profile and 4 adjusts the fans
		// count; other types are ignored.
		switch (event.getType()) {
		case 0: {
			refreshWorks();
		}
			break;
		case 3:
			loadSingerInfo();
			break;
		case 4: {
			// Moves the shown count up or down by one
			final int i = event.getValue();
			int c = 0;
			// Starts from the displayed count, or 0 when the text is empty; text that is not a
			// plain integer makes parseInt throw NumberFormatException.
			if (fansCountText.getText().toString() != null
					&& !fansCountText.getText().toString().equals("")
					&& !TextUtils.isEmpty(fansCountText.getText().toString())) {
				c = Integer.parseInt(fansCountText.getText().toString());
			}
			// A positive value adds one, and zero or a negative value removes one. A shown count
			// of 12 with value 1 becomes 13 and with -1 becomes 11; an empty field with -1 shows
			// -1.
			if (i > 0) {
				c = c + 1;
				fansCountText.setText(c + "");
			} else {
				c = c - 1;
				fansCountText.setText(c + "");
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with startPage in onResume under the page name NewUserFragment.
		PageTracker.endPage("NewUserFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the profile every time the screen returns, so counts and follow state changed on
		// screens opened from here are fetched again. On first display this follows the request
		// already made by bindHeaderViews.
		loadSingerInfo();
		PageTracker.startPage("NewUserFragment");
	}
}
