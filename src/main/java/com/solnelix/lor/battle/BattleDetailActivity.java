/*
 * Shows one battle between one or two entries and the comment thread beneath it. initData reads
 * the "id" extra, puts an inflated header into the comment list, wires pull-to-refresh, load-more
 * and a CommentController, then calls loadBattleDetail; refreshData redraws the whole header from
 * the shared battleData field. Playback state is read from MusicPlayer in refreshData and again on
 * each PlayBean event, and a 500 ms Timer runs while a track plays. BattleRefreshEvent,
 * BattleStatusEvent, the error button and the controller's refresh callback all reload the battle
 * through loadBattleDetail.
 */
package com.solnelix.lor.battle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.comment.CommentController;
import com.solnelix.lor.comment.Refreshable;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.SeePraisedActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.musician.PraiseListHolder;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.upload.FocusPlayHelper;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ChineseTextLengthFilter;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BattleDetailActivity extends BaseNetworkActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, Refreshable {
	/**
	 * The only seek bar whose drags reach the player; see onStopTrackingTouch.
	 */
	SeekBar musicSeekBar;
	private ToggleButton musicToggle;
	ImageView leftResultIcon;
	ImageView rightResultIcon;

	/**
	 * Disabled in initViews; its progress shows the left entry's share of getPlayCount() from 0 to
	 * 100.
	 */
	SeekBar battleSeekBar;
	private SimpleDraweeView leftAvatar;
	private TextView leftNickText;
	private ImageView leftCrownIcon;
	private ImageView leftStarIcon;
	private SimpleDraweeView rightAvatar;
	private TextView rightNickText;
	private ImageView rightCrownIcon;
	private ImageView rightStarIcon;
	private View detailPanel;
	private View rightInfoPanel;
	private TextView descText;
	TextView leftCommentText;
	TextView rightCommentText;
	private TextView timeText;
	private TextView waitText;
	ListView commentList;
	TextView rejectButton;
	PtrClassicFrameLayout refreshLayout;
	/**
	 * The same list instance is passed to avatarHelper.init and refilled in place by refreshData,
	 * so the helper sees new supporters without being handed a new list.
	 */
	private ArrayList praisers = new ArrayList();
	ImageView topBackground;
	private ToggleButton leftPlayToggle;
	private ToggleButton rightPlayToggle;
	private ProgressBar leftProgress;
	private ProgressBar rightProgress;
	private TextView expandButton;
	/**
	 * Created in onCreate after initData has already started the first load; rejectBattle checks
	 * it for null before use.
	 */
	LoadingDialog loadingDialog;
	// 支持他的头像列表
	private PraiseListHolder avatarHelper;
	TextView supportCountText;
	/**
	 * Owns the comment list, @-mentions and keyboard callbacks; it also calls back into refresh()
	 * because initData registers this activity with it.
	 */
	private CommentController battleAdapter;
	private View rightPlayPanel;
	private ImageView confirmButton;
	/**
	 * Read from the intent in initData before initViews(header) runs, because it is passed to
	 * avatarHelper.init and to the CommentController there.
	 */
	private String battleId;
	private View rightBadgePanel;
	/**
	 * Each percent text shows the entry's getPlayCount() followed by its share in parentheses, for
	 * example "3(75%)".
	 */
	TextView leftPercentText;
	TextView rightPercentText;
	View leftCommentPanel;
	View rightCommentPanel;
	private SimpleDraweeView leftAvatarView;
	private SimpleDraweeView rightAvatarView;
	private TextView leftNameText;
	private TextView rightNameText;
	/**
	 * At most one Timer is kept; startProgressTimer cancels the previous one before making a new
	 * one.
	 */
	private Timer progressTimer;
	String leftPlayerId;
	String rightPlayerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battle_detail);
		// initData must come after the content view is set, since it looks up views and inflates
		// the list header.
		initViews();
		initData();
		loadingDialog = new LoadingDialog(this, true);
	}

	@Override
	public void refresh() {
		// Called by the CommentController, which initData registers this activity with, so a
		// refresh there reloads the battle itself.
		loadBattleDetail();
		LogUtil.logError("BattleDetailActivity", "刷新数据");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity reaches this branch, because the request code is not checked; a
		// result holding a UserBean under "at" becomes a mention.
		if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			UserBean userBean = (UserBean) data.getExtras().getSerializable("at");
			battleAdapter.insertMention(userBean);
		} else {
			// A cancelled result, or one with no extras, resets the comment controller instead.
			battleAdapter.reset();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		case R.id.return_image:
			finish();
			break;
		case R.id.report_image:
			// Reporting needs a logged-in user; otherwise only the login dialog is shown.
			if (PreferenceStore.isOnLogin()) {
				new ActionSheetDialog(this).builder().setTitle("选项").setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.addItem("举报此对战", ActionSheetColor.Blue, new ReportBattleListener(this)).show();
			} else {
				AppUtils.showLoginDialog((Context) this);
			}
			break;

		case R.id.confirm_image:
			LogUtil.logError("BattleDetailActivity", "confirm_image click");
			// The confirm icon opens the share flow built in confirmBattle.
			confirmBattle();
			break;

		case R.id.play_panel_left:
			playSong(0);
			break;

		case R.id.play_panel_right:
			playSong(1);
			break;
		// The two vote buttons pass the battle id and the chosen entry's getLyrics() value, used
		// as the song id; tv_sendgift votes left and btn_share votes right.
		case R.id.tv_sendgift:
			supportBattle(battleData.getBattleId(), battleData.getList().get(0).getLyrics());
			break;
		case R.id.btn_share:
			supportBattle(battleData.getBattleId(), battleData.getList().get(1).getLyrics());
			break;

		case R.id.wait_text:
			LogUtil.logError("BattleDetailActivity", "wait_text");
			// The invite event is logged only when getInvite() is above zero; startBattle runs in
			// either case.
			BattleDelegate.startBattle(battleData, this);
			if (battleData.getInvite() > 0) {
				EventTracker.onEvent("battlepage05");
			}
			break;
		case R.id.reject_btn:
			EventTracker.onEvent("battlepage04");
			rejectBattle();
			break;
		case R.id.ll_left:
			// Opens the left singer's page; getTitle() is passed as the uid, getArtist() as the
			// nickname and getCoverUrl() as the avatar.
			if (battleData.getList().size() > 0) {
				Intent intent = new Intent(BattleDetailActivity.this, SingerActivity_140.class);
				HotSingerBean bean = new HotSingerBean();
				bean.setUid(battleData.getList().get(0).getTitle());
				bean.setNickName(battleData.getList().get(0).getArtist());
				bean.setAvatarUrl(battleData.getList().get(0).getCoverUrl());
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
			break;

		case R.id.ll_right:
			if (battleData.getList().size() > 1) {
				// When the status is 3 and the right entry's getTitle() equals the logged-in uid,
				// the battle record opens instead of the profile; the inner break leaves the
				// switch.
				if (battleData.getStatus() == 3
						&& battleData.getList().get(1).getTitle().equals(PreferenceStore.getUid())) {
					BattleDelegate.enterBattleRecord(battleData, this);
					break;
				}
				Intent intent1 = new Intent(BattleDetailActivity.this, SingerActivity_140.class);
				HotSingerBean bean1 = new HotSingerBean();
				bean1.setUid(battleData.getList().get(1).getTitle());
				bean1.setNickName(battleData.getList().get(1).getArtist());
				bean1.setAvatarUrl(battleData.getList().get(1).getCoverUrl());
				intent1.putExtra("bean", bean1
				);
				startActivity(intent1);
			}

			break;
		case R.id.layout_sup_pariser:
			Intent intent4 = new Intent(BattleDetailActivity.this, SeePraisedActivity.class);
			// The type value 4 is the same one given to avatarHelper.init for this battle's
			// supporters.
			intent4.putExtra("type", 4);
			intent4.putExtra("id", battleData.getBattleId());
			startActivity(intent4);
			break;
		case R.id.detail_btn:
		case R.id.expand_btn:
		case R.id.desc_layout:
		case R.id.detail_panel:
			// Four views share one expand or collapse toggle, and the label and arrow are swapped
			// to match the new state.
			if (detailPanel.getVisibility() == View.VISIBLE) {
				detailPanel.setVisibility(View.GONE);
				Drawable nav_up = getResources().getDrawable(R.drawable.arrow_down);
				expandButton.setText("展开");
				// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
				// set first or the arrow does not appear.
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
				expandButton.setCompoundDrawables(null, null, nav_up, null);
			} else {
				detailPanel.setVisibility(View.VISIBLE);
				Drawable nav_up = getResources().getDrawable(R.drawable.arrow_up);
				expandButton.setText("收起");
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
				expandButton.setCompoundDrawables(null, null, nav_up, null);
			}

			break;

		case R.id.music_toggle:

			// The toggle has already flipped when onClick runs. If it is now checked, the left
			// track starts and the toggle is unchecked again until a PlayBean event sets it from
			// the real player state.
			if (musicToggle.isChecked()) {
				playSong(0);
				musicToggle.setChecked(false);
			} else {
				MusicPlayer.stopPlayback();
			}
			break;

		case R.id.errorButton:
			// progressView is inherited; the loading state is shown before the retry request goes
			// out.
			progressView.showLoading();
			loadBattleDetail();
			break;

		default:
			break;
		}
	}

	private void playSong(int index) {
		// Both entries go into one playlist with type "101", so the player gets the whole battle;
		// the index only picks the starting item and which toggle and spinner FocusPlayHelper
		// drives.
		ArrayList<RecorderBean> playlist = new ArrayList<>();
		RecorderBean leftBean = new RecorderBean();
		leftBean.setId(battleData.getList().get(0).getLyrics());
		leftBean.setAuthorNickName(battleData.getList().get(0).getArtist());
		leftBean.setType("101");
		playlist.add(leftBean);
		if (battleData.getList().size() > 1) {
			RecorderBean rightBean = new RecorderBean();
			rightBean.setId(battleData.getList().get(1).getLyrics());
			rightBean.setAuthorNickName(battleData.getList().get(1).getArtist());
			rightBean.setType("101");
			playlist.add(rightBean);
		}
		// Index 0 plays the left entry with the left controls; any other index plays playlist item
		// 1 with the right controls.
		if (index == 0) {
			new FocusPlayHelper().togglePlay(this, playlist.get(0), playlist,
					leftPlayToggle, leftProgress,
					null);
		} else {
			new FocusPlayHelper().togglePlay(this,
					playlist.get(1), playlist, rightPlayToggle, rightProgress,
					null);
		}
	}


	/**
	 * Looks views up inside the inflated list header rather than the activity layout, because
	 * initData calls this with that header.
	 */
	private void initViews(View view) {
		musicSeekBar = (SeekBar) view.findViewById(R.id.musicSeekBar);
		musicSeekBar.setOnSeekBarChangeListener(this);
		leftResultIcon = (ImageView) view.findViewById(R.id.left_result_icon);
		rightResultIcon = (ImageView) view.findViewById(R.id.right_result_icon);
		leftAvatar = (SimpleDraweeView) view.findViewById(R.id.img_iconleft);
		rightAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_pic1);
		timeText = (TextView) view.findViewById(R.id.name1);
		leftCrownIcon = (ImageView) view.findViewById(R.id.iv_crownleft);
		rightCrownIcon = (ImageView) view.findViewById(R.id.iv_crownright);
		leftStarIcon = (ImageView) view.findViewById(R.id.star_left);
		rightStarIcon = (ImageView) view.findViewById(R.id.star_right);
		leftNickText = (TextView) view.findViewById(R.id.name2);
		rightNickText = (TextView) view.findViewById(R.id.name3);
		rightInfoPanel = view.findViewById(R.id.right_info_panel);
		waitText = (TextView) view.findViewById(R.id.wait_text);
		waitText.setOnClickListener(this);
		descText = (TextView) view.findViewById(R.id.chicken_soup);
		// Caps the subject text with ChineseTextLengthFilter(210).
		InputFilter[] filters = new InputFilter[] {
				new ChineseTextLengthFilter(210) };
		descText.setFilters(filters);
		descText.setVisibility(View.VISIBLE);
		findViewById(R.id.mv).setVisibility(View.GONE);
		leftCommentText = (TextView) view.findViewById(R.id.tv_exit1);
		leftCommentText.setVisibility(View.VISIBLE);
		expandButton = (TextView) view.findViewById(R.id.expand_btn);
		expandButton.setOnClickListener(this);
		expandButton.setVisibility(View.VISIBLE);
		leftPlayToggle = (ToggleButton) view.findViewById(R.id.btn_leftplay);
		rightPlayToggle = (ToggleButton) view.findViewById(R.id.btn_rightplay);
		leftProgress = (ProgressBar) view.findViewById(R.id.item_image);
		rightProgress = (ProgressBar) view.findViewById(R.id.item_image1);
		view.findViewById(R.id.tv_sendgift).setOnClickListener(this);
		view.findViewById(R.id.btn_share).setOnClickListener(this);
		view.findViewById(R.id.play_panel_left).setOnClickListener(this);
		musicToggle = (ToggleButton) view.findViewById(R.id.music_toggle);
		musicToggle.setOnClickListener(this);
		avatarHelper = new PraiseListHolder();
		View avatarListView = view.findViewById(R.id.support_layout);
		// The supporter strip draws from praisers, which refreshData fills later; at this point it
		// is still empty.
		avatarHelper.init(avatarListView, this, praisers, 4,
				battleId);

		supportCountText = (TextView) view.findViewById(R.id.sup_praiser_num);
		rightPlayPanel = view.findViewById(R.id.play_panel_right);
		rightPlayPanel.setOnClickListener(this);
		battleSeekBar = (SeekBar) view.findViewById(R.id.battleSeekBar);
		// Disabled so the vote split can only be shown, not dragged.
		battleSeekBar.setEnabled(false);
		leftPercentText = (TextView) view.findViewById(R.id.tv_leftpercent);
		rightPercentText = (TextView) view.findViewById(R.id.tv_rightpercent);
		leftAvatarView = (SimpleDraweeView) view.findViewById(R.id.ll_left);
		leftAvatarView.setOnClickListener(this);
		// ImageView.setAlpha(int) takes 0 to 255, so 15 leaves these avatars almost transparent.
		leftAvatarView.setAlpha(15);
		rightAvatarView = (SimpleDraweeView) view.findViewById(R.id.ll_right);
		rightAvatarView.setOnClickListener(this);
		rightAvatarView.setAlpha(15);
		rightBadgePanel = view.findViewById(R.id.right_badge_panel);
		rejectButton = (TextView) view.findViewById(R.id.reject_btn);
		rejectButton.setOnClickListener(this);
		detailPanel = view.findViewById(R.id.detail_panel);
		detailPanel.setOnClickListener(this);
		rightCommentText = (TextView) view.findViewById(R.id.tv_name);
		View detailBtn = view.findViewById(R.id.detail_btn);
		detailBtn.setVisibility(View.VISIBLE);
		detailBtn.setOnClickListener(this);
		view.findViewById(R.id.desc_layout).setOnClickListener(this);
		leftCommentPanel = view.findViewById(R.id.comment_panel1);
		rightCommentPanel = view.findViewById(R.id.comment_panel2);
	}

	private void supportBattle(String battleId, String songId) {
		// Voting needs a logged-in user; the response handler gets the songId so it knows which
		// side was voted for.
		if (PreferenceStore.isOnLogin()) {
			ApiRequests.praiseBattle(battleId, songId,
					new VoteBattleResponseHandler(this, songId));
		} else {
			AppUtils.showLoginDialog((Context) this);
		}

	}

	private void loadLeftImage(String url) {

		// Issues a GET for the URL and hands the result to LyricsResponseHandler; empty or null
		// URLs are skipped and exceptions thrown while starting the request are caught here.
		if (!TextUtils.isEmpty(url)) {
			try {
				HttpUtil.getRequest(url, new LyricsResponseHandler(this));
			} catch (Exception e) {
				if (isFinishing()) {
				}
			}
		}
	}

	private void loadRightImage(String url) {
		if (!TextUtils.isEmpty(url))
			try {
				// Same as the left side but hands the result to BattleWordsResponseHandler;
				// failures are printed, not rethrown.
				HttpUtil.getRequest(url, new BattleWordsResponseHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	Handler handler = new ProgressHandler(this);

	/**
	 * Starts as an empty BattleBean in initData; click handlers and refreshData index into
	 * getList(), so they expect a load to have filled it first.
	 */
	BattleBean battleData;

	private void initData() {
		battleData = new BattleBean();
		battleId = getIntent().getStringExtra("id");
		topBackground = (ImageView) findViewById(R.id.background_image);
		// The top background starts fully transparent.
		topBackground.setAlpha(0);

		findViewById(R.id.return_image).setOnClickListener(this);
		confirmButton = (ImageView) findViewById(R.id.confirm_image);
		// Hidden until refreshData decides from the entries, the status and the current uid.
		confirmButton.setVisibility(View.INVISIBLE);
		confirmButton.setOnClickListener(this);
		findViewById(R.id.report_image).setOnClickListener(this);
		leftNameText = (TextView) findViewById(R.id.tv_topname1);
		rightNameText = (TextView) findViewById(R.id.tv_topname2);
		commentList = (ListView) findViewById(R.id.comment_list);
		View header = LayoutInflater.from(this).inflate(R.layout.battle_header, null);
		// The header is attached before the CommentController is built around this list, so it
		// scrolls with the comments.
		commentList.addHeaderView(header);
		initViews(header);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
		refreshLayout.setKeepHeaderWhenRefresh(false);
		PtrClassicDefaultHeader header1 = (PtrClassicDefaultHeader) refreshLayout
				.getHeaderView();
		header1.a(true);
		header1.a(new RefreshListener(this));
		LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		// Scroll events from the load-more container go to ScrollListener; the container shows its
		// loading footer for the first page too.
		loadMoreListViewContainer.setOnScrollListener(new ScrollListener(this));
		loadMoreListViewContainer.setShowLoadingForFirstPage(true);
		loadMoreListViewContainer.useDefaultFooter();
		KeyboardListenRelativeLayout keyboardListenRelativeLayout = (KeyboardListenRelativeLayout) findViewById(R.id.root_view);
		// The comment controller is keyed by battleId and also receives the refresh layout and
		// load-more container, so it drives both.
		battleAdapter = new CommentController(battleId,
				commentList, R.layout.item_comment,
				this, "5", false, refreshLayout, loadMoreListViewContainer);
		keyboardListenRelativeLayout.setKeyboardListener(battleAdapter);
		battleAdapter.setRefreshable(this);
		// Runs last, after every view and the controller exist, because the response path ends in
		// redrawing them.
		loadBattleDetail();
	}

	final void refreshData() {
		LogUtil.logError("BattleDetailActivity", battleData.toString());
		// With two entries both top names are set; with one, the right shows "?".
		if (battleData.getList().size() > 1) {
			leftNameText.setText(battleData.getList().get(0).getArtist());
			rightNameText.setText(battleData.getList().get(1).getArtist());
		} else if (battleData.getList().size() > 0) {
			leftNameText.setText(battleData.getList().get(0).getArtist());
			rightNameText.setText("?");
		}

		if (battleData.getSubject() != null) {
			descText.setText("主题： " + battleData.getSubject());
		}
		ArrayList<SongBean> songBeans = battleData.getList();
		// song1 is read without a size check, so refreshData expects at least one entry.
		SongBean song1 = songBeans.get(0);
		// The same resize query is appended to each cover URL before loading it into both avatar
		// views.
		ImageViewUtil.loadImage(leftAvatar, song1.getCoverUrl()+"?imageView2/2/w/200/h/200");
		ImageViewUtil.loadImage(leftAvatarView, song1.getCoverUrl()+"?imageView2/2/w/200/h/200");
		// Defaults: reject hidden and wait text shown; later branches and the status switch at the
		// end override them.
		rejectButton.setVisibility(View.GONE);
		waitText.setVisibility(View.VISIBLE);
		// With a single entry, the owner (uid equals song1's getTitle()) sees confirm only at
		// status 5; anyone else, including a logged-out user, sees it.
		if (songBeans.size() < 2) {
			if (!TextUtils.isEmpty(PreferenceStore.getUid())
					&& PreferenceStore.getUid().equals(song1.getTitle())) {
				if (battleData.getStatus() == 5) {
					confirmButton.setVisibility(View.VISIBLE);
				} else {
					confirmButton.setVisibility(View.INVISIBLE);
				}
			} else {
				confirmButton.setVisibility(View.VISIBLE);
			}
		}
		// Status 1 or fewer than two entries hides the whole right side and keeps the wait text.
		if (battleData.getStatus() == 1
				|| songBeans.size() < 2) {
			rightInfoPanel.setVisibility(View.GONE);
			rightStarIcon.setVisibility(View.GONE);
			rightAvatar.setVisibility(View.GONE);
			waitText.setVisibility(View.VISIBLE);
			rightBadgePanel.setVisibility(View.GONE);
			rightPlayPanel.setVisibility(View.GONE);
		} else {
			// Status 3 hides the right play panel here and the right badge panel below.
			if (battleData.getStatus() == 3) {
				rightPlayPanel.setVisibility(View.GONE);
			} else {
				rightPlayPanel.setVisibility(View.VISIBLE);
			}
			SongBean song2 = songBeans.get(1);
			// With two entries, a logged-out user or a non-participant sees confirm; either
			// participant sees it only at status 5.
			if (TextUtils.isEmpty(PreferenceStore.getUid())) {
				confirmButton.setVisibility(View.VISIBLE);
			} else if (PreferenceStore.getUid().equals(song1.getTitle())) {
				if (battleData.getStatus() == 5) {
					confirmButton.setVisibility(View.VISIBLE);
				} else {
					confirmButton.setVisibility(View.INVISIBLE);
				}
			} else if (PreferenceStore.getUid().equals(song2.getTitle())) {
				if (battleData.getStatus() == 5) {
					confirmButton.setVisibility(View.VISIBLE);
				} else {
					confirmButton.setVisibility(View.INVISIBLE);
				}
			} else {
				confirmButton.setVisibility(View.VISIBLE);
			}
			// Left is checked first: song1 getYear() above 0 gives left the win icon, else song2's
			// above 0 gives right the win icon, else both get the neck_to_neck icons. If both are
			// positive, left shows the win.
			if (song1.getYear() > 0) {
				leftResultIcon.setImageResource(R.drawable.win);
				rightResultIcon.setImageResource(R.drawable.lose_icon);
			} else {
				if (song2.getYear() > 0) {
					rightResultIcon.setImageResource(R.drawable.win1);
					leftResultIcon.setImageResource(R.drawable.lose);
				} else {
					leftResultIcon.setImageResource(R.drawable.neck_to_neck);
					rightResultIcon.setImageResource(R.drawable.neck_to_neck1);
				}
			}
			rightInfoPanel.setVisibility(View.VISIBLE);
			rightAvatar.setVisibility(View.VISIBLE);
			waitText.setVisibility(View.GONE);
			if (battleData.getStatus() != 3) {
				rightBadgePanel.setVisibility(View.VISIBLE);
			} else {
				rightBadgePanel.setVisibility(View.GONE);
			}
			ImageViewUtil.loadImage(rightAvatar, song2.getCoverUrl()+"?imageView2/2/w/200/h/200");
			ImageViewUtil.loadImage(rightAvatarView, song2.getCoverUrl()+"?imageView2/2/w/200/h/200");
			// The crown is coloured when getDuration() is above 0, grey otherwise; the left crown
			// follows the same rule.
			if (song2.getDuration() > 0) {
				rightCrownIcon.setImageResource(R.drawable.crown);
			} else {
				rightCrownIcon.setImageResource(R.drawable.crown_gray);
			}
			// Both zero gives 50/50, which also avoids a zero divisor. Otherwise left is
			// count1*100/(count1+count2) in integer division and right is 100 minus that, so the
			// two add to 100; for counts 1 and 2 that is 33% and 67%.
			if (song1.getPlayCount() == 0 && song2.getPlayCount() == 0) {
				battleSeekBar.setProgress(50);
				leftPercentText.setText(song1.getPlayCount() + "(50%)");
				rightPercentText.setText(song2.getPlayCount() + "(50%)");
			} else if (song2.getPlayCount() == 0) {
				battleSeekBar.setProgress(100);
				leftPercentText.setText(song1.getPlayCount() + "(100%)");
				rightPercentText.setText(song2.getPlayCount() + "(0%)");
			} else {
				battleSeekBar.setProgress(song1.getPlayCount() * 100
						/ (song2.getPlayCount() + song1.getPlayCount()));
				leftPercentText.setText(song1.getPlayCount() + "("
						+ song1.getPlayCount() * 100 / (song2.getPlayCount() + song1.getPlayCount()) + "%)");
				rightPercentText.setText(song2.getPlayCount() + "("
						+ (100 - song1.getPlayCount() * 100 / (song2.getPlayCount() + song1.getPlayCount()))
						+ "%)");
			}
			// getFileSize() above 0 takes priority over getBitrate() for the badge; with neither,
			// the badge is hidden.
			if (song2.getFileSize() > 0) {
				rightStarIcon.setImageResource(R.drawable.icon_official_zhubo);
				rightStarIcon.setVisibility(View.VISIBLE);
			} else if (song2.getBitrate() > 0) {
				rightStarIcon.setImageResource(R.drawable.icon_master_remote);
				rightStarIcon.setVisibility(View.VISIBLE);
			} else {
				rightStarIcon.setVisibility(View.GONE);
			}
			rightNickText.setText(song2.getArtist());
			// getId() of the current player bean is compared with song ids to tell whether this
			// side is the track being played.
			if (MusicPlayer.getCurrentBean() != null
					&& MusicPlayer.getCurrentBean().getId().equals(song2.getLyrics())) {
				// Player status 4 shows the spinner in place of the toggle. When playing, both
				// toggles are checked and the progress timer is restarted on every redraw.
				if (MusicPlayer.getCurrentBean().getStatus() == 4) {//正在loading
					rightProgress.setVisibility(View.VISIBLE);
					rightPlayToggle.setVisibility(View.GONE);
				} else {
					if (MusicPlayer.isPlaying()) {
						rightProgress.setVisibility(View.GONE);
						rightPlayToggle.setVisibility(View.VISIBLE);
						rightPlayToggle.setChecked(true);
						musicToggle.setChecked(true);
						startProgressTimer();
					} else {
						rightProgress.setVisibility(View.GONE);
						rightPlayToggle.setVisibility(View.VISIBLE);
						rightPlayToggle.setChecked(false);
					}
				}
			} else {
				rightProgress.setVisibility(View.GONE);
				rightPlayToggle.setVisibility(View.VISIBLE);
				rightPlayToggle.setChecked(false);
			}
		}

		// The publish time is shown through AppUtils.formatDateFromMillis.
		timeText.setText(AppUtils.formatDateFromMillis(battleData.getPublishTime()));
		if (song1.getDuration() > 0) {
			leftCrownIcon.setImageResource(R.drawable.crown);
		} else {
			leftCrownIcon.setImageResource(R.drawable.crown_gray);
		}
		if (song1.getFileSize() > 0) {
			leftStarIcon.setImageResource(R.drawable.icon_official_zhubo);
			leftStarIcon.setVisibility(View.VISIBLE);
		} else if (song1.getBitrate() > 0) {
			leftStarIcon.setImageResource(R.drawable.icon_master_remote);
			leftStarIcon.setVisibility(View.VISIBLE);
		} else {
			leftStarIcon.setVisibility(View.GONE);
		}

		leftNickText.setText(song1.getArtist());
		// Each entry's getGenre() is used as a URL for text loading. If two entries exist and both
		// URLs are empty, both comment panels are hidden and cleared.
		if (battleData.getList().size() > 0) {
			if (!TextUtils.isEmpty(battleData.getList().get(0).getGenre())) {
				loadLeftImage(battleData.getList().get(0).getGenre());
			}
		}
		if (battleData.getList().size() > 1) {
			if (!TextUtils.isEmpty(battleData.getList().get(1).getGenre())) {
				loadRightImage(battleData.getList().get(1).getGenre());
			} else {
				if (TextUtils.isEmpty(battleData.getList().get(0).getGenre())) {
					leftCommentText.setVisibility(View.GONE);
					leftCommentPanel.setVisibility(View.GONE);
					leftCommentText.setText("");
					rightCommentText.setVisibility(View.GONE);
					rightCommentPanel.setVisibility(View.GONE);
					rightCommentText.setText("");
				}
			}
		}
		// Mirrors the right-side play state logic for song1.
		if (MusicPlayer.getCurrentBean() != null
				&& MusicPlayer.getCurrentBean().getId().equals(song1.getLyrics())) {
			if (MusicPlayer.getCurrentBean().getStatus() == 4) {//正在loading
				leftProgress.setVisibility(View.VISIBLE);
				leftPlayToggle.setVisibility(View.GONE);
			} else {
				if (MusicPlayer.isPlaying()) {
					leftProgress.setVisibility(View.GONE);
					leftPlayToggle.setVisibility(View.VISIBLE);
					leftPlayToggle.setChecked(true);
					musicToggle.setChecked(true);
					startProgressTimer();
				} else {
					leftProgress.setVisibility(View.GONE);
					leftPlayToggle.setVisibility(View.VISIBLE);
					leftPlayToggle.setChecked(false);
				}
			}
		} else {
			leftProgress.setVisibility(View.GONE);
			leftPlayToggle.setVisibility(View.VISIBLE);
			leftPlayToggle.setChecked(false);
		}

		// praisers is refilled in place; a null like list keeps the previous contents. The count
		// label is getLikeCount() followed by "人支持".
		if (avatarHelper != null) {
			if (battleData.getLikeList() != null) {
				praisers.clear();
				praisers.addAll(battleData.getLikeList());
			}
			avatarHelper.refresh();
			avatarHelper.setCount(battleData.getLikeCount() + "人支持");
		}
		// Runs last, so it overrides earlier visibility. Status 1 shows reject only to the invited
		// right participant. Status 2 shows "已拒绝" and hides the right side and the wait text.
		switch (battleData.getStatus()) {
		case 1:
			if (battleData.getInvite() > 0 && songBeans.size() >= 2) {
				if (songBeans.get(1).getTitle().equals(PreferenceStore.getUid())) {
					rejectButton.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			rejectButton.setVisibility(View.VISIBLE);
			rejectButton.setText("已拒绝");
			waitText.setVisibility(View.GONE);
			rightPlayPanel.setVisibility(View.GONE);
			rightInfoPanel.setVisibility(View.GONE);
			rightAvatar.setVisibility(View.GONE);
			rightBadgePanel.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void rejectBattle() {
		// Sends status 2, the same value refreshData treats as rejected, with an empty second
		// argument; the outcome goes to RejectBattleResponseHandler.
		RejectBattleResponseHandler rejectBattleResponseHandler = new RejectBattleResponseHandler(
				this);
		if (loadingDialog != null) {
			loadingDialog.showMessage("拒绝中...");
		}
		ApiRequests.updateBattle(2, "",
				battleData.getBattleId(), rejectBattleResponseHandler);
	}

	private void confirmBattle() {
		MediaItemBean bean = new MediaItemBean();
		// Maps battle data into a MediaItemBean for ShareUtils: artist holds battleId, tags and
		// note hold the left and right artists, and code holds the subject.
		bean.setArtist(battleId);
		if (battleData.getList().size() > 0) {
			SongBean song1 = battleData.getList().get(0);
			bean.setLabel(song1.getTitle());
			bean.setTags(song1.getArtist());
		}
		if (battleData.getList().size() > 1) {
			SongBean song2 = battleData.getList().get(1);
			// With two entries the label is overwritten by the right entry's getTitle(), so the
			// left one is kept only when there is a single entry.
			bean.setLabel(song2.getTitle());
			bean.setNote(song2.getArtist());
		}

		bean.setCount(6);
		bean.setStatus(battleData.getStatus());
		bean.setCode(battleData.getSubject());
		bean.setTotal(2);
		ShareUtils.shareTo(this, bean);
	}

	private void startProgressTimer() {
		TimerTask timerTask = new ProgressTimerTask(this);
		// A cancelled java.util.Timer cannot be scheduled again and an old one would keep ticking,
		// so it is replaced rather than reused.
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		progressTimer = new Timer();
		// Runs immediately and then every 500 ms on the Timer's own background thread, not the UI
		// thread.
		progressTimer.scheduleAtFixedRate(timerTask, 0L, 500L);
	}

	/**
	 * Public entry point for reloads from initData, refresh(), the error button and both refresh
	 * events; the result is handled by BattleDetailResponseHandler.
	 */
	public void loadBattleDetail() {
		BattleDetailResponseHandler battleDetailResponseHandler = new BattleDetailResponseHandler(
				this);
		ApiRequests.getBattleItem(battleId, battleDetailResponseHandler);
	}

	@Override
	protected void onDestroy() {
		EventTracker.onEvent("battlepage01");
		// Stops the timer thread so its task no longer runs after the activity is gone.
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Any delivered BattleRefreshEvent triggers a full reload; BattleStatusEvent below does the
	 * same.
	 */
	public void onEventMainThread(BattleRefreshEvent event) {
		loadBattleDetail();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onEventMainThread(BattleStatusEvent event) {
		loadBattleDetail();
	}

	/**
	 * Rebuilds both play toggles from MusicPlayer like refreshData, but does not start the timer
	 * from that state. Instead the event's status decides: 0 starts the timer, 1, 2 and 5 cancel
	 * it, and others leave it as is.
	 */
	public void onEventMainThread(PlayBean bean) {
		if (battleData != null) {
			if (battleData.getList().size() > 0) {
				if (MusicPlayer.getCurrentBean() != null
						&& MusicPlayer.getCurrentBean().getId()
								.equals(battleData.getList().get(0).getLyrics())) {
					if (MusicPlayer.getCurrentBean().getStatus() == 4) {//正在loading
						leftProgress.setVisibility(View.VISIBLE);
						leftPlayToggle.setVisibility(View.GONE);
					} else {
						if (MusicPlayer.isPlaying()) {
							leftProgress.setVisibility(View.GONE);
							leftPlayToggle.setVisibility(View.VISIBLE);
							leftPlayToggle.setChecked(true);
						} else {
							leftProgress.setVisibility(View.GONE);
							leftPlayToggle.setVisibility(View.VISIBLE);
							leftPlayToggle.setChecked(false);
						}
					}
				} else {
					leftProgress.setVisibility(View.GONE);
					leftPlayToggle.setVisibility(View.VISIBLE);
					leftPlayToggle.setChecked(false);
				}
			}
			if (battleData.getList().size() > 1) {
				if (MusicPlayer.getCurrentBean() != null
						&& MusicPlayer.getCurrentBean().getId()
								.equals(battleData.getList().get(1).getLyrics())) {
					if (MusicPlayer.getCurrentBean().getStatus() == 4) {//正在loading
						rightProgress.setVisibility(View.VISIBLE);
						rightPlayToggle.setVisibility(View.GONE);
					} else {
						if (MusicPlayer.isPlaying()) {
							rightProgress.setVisibility(View.GONE);
							rightPlayToggle.setVisibility(View.VISIBLE);
							rightPlayToggle.setChecked(true);
						} else {
							rightProgress.setVisibility(View.GONE);
							rightPlayToggle.setVisibility(View.VISIBLE);
							rightPlayToggle.setChecked(false);
						}
					}
				} else {
					rightProgress.setVisibility(View.GONE);
					rightPlayToggle.setVisibility(View.VISIBLE);
					rightPlayToggle.setChecked(false);
				}
			}

			// The header toggle is checked only when a current bean exists and the player is
			// playing.
			if (MusicPlayer.getCurrentBean() != null
					&& MusicPlayer.isPlaying()) {
				musicToggle.setChecked(true);

			} else {
				musicToggle.setChecked(false);
			}
			switch (bean.getStatus()) {
			case 0:
				startProgressTimer();
				break;
			case 1:
				if (progressTimer != null) {
					progressTimer.cancel();
				}

				break;
			case 2:
				if (progressTimer != null) {
					progressTimer.cancel();
				}

				break;

			case 5:
				if (progressTimer != null) {
					progressTimer.cancel();
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeking happens only when the drag ends, since onProgressChanged does nothing. It needs
		// the player to be playing or the current bean to be at status 5, and passes the bar's
		// progress to seekToPercent.
		switch (seekBar.getId()) {
		case R.id.musicSeekBar:
			if (MusicPlayer.isPlaying()
					|| (MusicPlayer.getCurrentBean() != null && MusicPlayer
							.getCurrentBean().getStatus() == 5)) {
				MusicPlayer.seekToPercent(seekBar.getProgress());
			}
			break;

		default:
			break;
		}
	}
}
