/*
 * Shows one album's page: a list header with cover, score, counts, follow toggle, track list and
 * praise users, followed by the album's comments and a bottom bar for writing a new one. onCreate
 * reads the album id, builds the views, then calls ApiRequests for the album info and the first
 * page of comments, passing callback objects built with this activity for the replies.
 * bindAlbumDetail fills the header from albumDetail, and onClick sends taps to rating, follow,
 * play, share and commenting. Helper listener objects built with this activity are attached to the
 * refresh layout, load-more container, comment adapter, input filter and keyboard layout. Player
 * events arriving in onEventMainThread drive the title wave animation and the highlighted track,
 * and TrackBean events resync praise and follow state.
 */
package com.solnelix.lor.musician;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AlbumDetailBean;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.comment.CommentAdapter;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.upload.MentionHelper;
import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;
import com.solnelix.lor.widget.MyListView;
import com.solnelix.lor.widget.RatingBarView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class AlbumDetailActivity extends BaseActivity implements View.OnClickListener {

	ListView listView;
	TextView titleView;
	ImageView titleBackground;
	com.facebook.drawee.view.SimpleDraweeView authorAvatar;
	private com.facebook.drawee.view.SimpleDraweeView coverImage;
	private com.facebook.drawee.view.SimpleDraweeView backgroundImage;

	private int coverSize;
	ToggleButton followButton;
	RatingBarView ratingBar;
	ImageView playIcon, infoButton;
	private ImageView playButton;

	private TextView musicCountView;
	private TextView listenCountView;
	private TextView remarkView;
	private TextView scoreView;
	private TextView dateView;
	View ratingContainer;
	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;

	/**
	 * Data list of commentAdapter; loadMoreComments also derives its request offset from its size.
	 */
	ArrayList comments = new ArrayList();

	MusicianListAdapter musicianAdapter;
	CommentAdapter commentAdapter;

	LinearLayout commentPanel;
	private RelativeLayout bottomBar;
	EditText commentInput;
	TextView sendButton;
	View shareButton;
	MentionHelper mentionHelper;
	private View footerView;
	private View praiseListView;
	private TitlePlayWaveView playWaveView;
	ArrayList extraList = new ArrayList();

	private PraiseListHolder praiseHolder;

	private String albumId;

	long lastTime;

	/**
	 * Created up front so initViews can hand its music list to the track adapter before any album
	 * info has arrived.
	 */
	AlbumDetailBean albumDetail = new AlbumDetailBean();
	/**
	 * Target of a reply; sendComment reads getToCommentId() from it as the id to reply to.
	 */
	CommentBean replyComment = new CommentBean();

	InputMethodManager inputMethodManager;

	/**
	 * Shared with praiseHolder, which receives this same list in initViews.
	 */
	ArrayList praiseUsers = new ArrayList();

	com.loopj.android.http.JsonHttpResponseHandler responseHandler = new ReportCallback(this);

	/**
	 * 将字符串中的空格、换行、制表符去掉
	 */
	public static String stripWhitespace(String str) {
		// The pattern matches any run of whitespace (\s also covers tab, CR and LF), so every
		// whitespace character is removed: " a b\n" becomes "ab". A null input returns "", which
		// the send button treats as an empty comment.
		Pattern p = null;
		Matcher m = null;
		String strNoWhite = "";
		if (null != str) {
			p = Pattern.compile("\\s*|\t|\r|\n");
			m = p.matcher(str);
			strNoWhite = m.replaceAll("");
		}
		return strNoWhite;
	}

	/**
	 * Reply and report are offered for every comment. Delete is added only when the comment's
	 * author id equals the logged-in uid, and it is added after the dismiss listener is set.
	 */
	void showCommentMenu(final CommentBean comment) {
		LogUtil.logError("AlbumDetailActivity", comment.toString());
		String authorId = comment.getAuthorId();
		ActionSheetDialog dialog = new ActionSheetDialog(this)
				.build()
				.setTitle("选项")
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.addItem("回复", ActionSheetColor.Blue,
						new ReplyClickListener2(this, comment))
				.addItem("举报", ActionSheetColor.Blue,
						new AlbumOptionListener(this, comment));

		dialog.setOnItemClickListener(new AlbumDetailDismissListener(this));

		if (authorId.equals(PreferenceStore.getUid())) {
			dialog.addItem("删除", ActionSheetColor.Blue, new CommentDeleteListener(this, comment));
		}

		dialog.show();

	}

	/**
	 * The same AccountApi.attention call serves both directions, with the action string "follow"
	 * or "cancel". The callback gets the button, the intended state and the singer so it can act
	 * on the reply.
	 */
	private void updateFollow(HotSingerBean singer, ToggleButton btn, boolean isFollow) {
		AlbumFavoriteCallback callback = new AlbumFavoriteCallback(this, btn, isFollow, singer);
		if (isFollow) {
			AccountApi.attention(singer.getUid(), "follow", callback);
		} else {
			AccountApi.attention(singer.getUid(), "cancel", callback);
		}
	}

	private void initViews() {

		// Tapping this button appends "@" to the comment input; see onClick.
		ImageView button = (ImageView)findViewById(R.id.message_button);
		button.setOnClickListener(this);
		
		findViewById(R.id.back_button).setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_textview);
		titleBackground = (ImageView) findViewById(R.id.title_bg);
		// The title bar background starts fully transparent; ScrollAlphaListener3 is attached to
		// the load-more container further down.
		titleBackground.setAlpha(0);

		playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave);
		// Starts the wave at once if a valid-type track is already playing, because no PlayBean
		// event will arrive for a track that started earlier.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
			playWaveView.startAnimation();
		}
		playWaveView.setOnClickListener(this);

		// Album details, tracks and praise users live in this inflated header, so they scroll
		// together with the comment list below them.
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.list_header_musician_detail, null);

		playButton = (ImageView) headerView.findViewById(R.id.play_button);
		playButton.setOnClickListener(this);
		playIcon = (ImageView) headerView.findViewById(R.id.play_icon);
		playIcon.setOnClickListener(this);

		headerView.findViewById(R.id.play_background).setOnClickListener(this);

		listenCountView = (TextView) headerView.findViewById(R.id.listen_num);
		musicCountView = (TextView) headerView.findViewById(R.id.song_num);

		authorAvatar = (SimpleDraweeView) headerView
				.findViewById(R.id.album_cover);

		ratingContainer = headerView.findViewById(R.id.rating_panel);
		remarkView = (TextView) headerView.findViewById(R.id.state);
		dateView = (TextView) headerView.findViewById(R.id.date);
		ratingBar = ((RatingBarView) headerView.findViewById(R.id.album_rating));
		ratingBar.setEditable(false);
		scoreView = (TextView) headerView.findViewById(R.id.album_score);
		listView = (ListView) findViewById(R.id.list);

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
		refreshLayout.autoRefresh();
		refreshLayout.setKeepHeaderWhenRefresh(false);

		refreshLayout.setPtrHandler(new AlbumDetailRefreshHandler(this));
		final PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) refreshLayout
				.getHeaderView();

		// a(true) and a(...) are methods of the refresh header; a no-op pull listener built with
		// this activity is attached.
		header.a(true);
		header.a(new PullRefreshNoopListener(this));

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_ptr_frame);
		loadMoreContainer.setOnScrollListener(new ScrollAlphaListener3(this));
		loadMoreContainer.setShowLoadingForFirstPage(true);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setLoadMoreHandler(new LoadMoreListener3(this));

		followButton = (ToggleButton) headerView.findViewById(R.id.follow);
		infoButton = (ImageView) headerView.findViewById(R.id.album_info_button);

		// The track list is nested inside the header of the outer ListView; it is made
		// non-focusable.
		MyListView mylistView = (MyListView) headerView
				.findViewById(R.id.album_track_list);
		mylistView.setFocusable(false);

		musicianAdapter = new MusicianListAdapter(this, albumDetail.getMusicList(),
				R.layout.item_musician_album);

		commentAdapter = new CommentAdapter(this, comments,
				R.layout.item_comment);

		commentAdapter.setListener(new AlbumCommentActionListener(this));

		mylistView.setAdapter(musicianAdapter);

		// The header is added before setAdapter, which older Android ListView versions require.
		listView.addHeaderView(headerView);
		listView.setAdapter(commentAdapter);

		commentPanel = (LinearLayout) findViewById(R.id.bottom_input_panel);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		findViewById(R.id.bottom_comment_button).setOnClickListener(this);
		shareButton = findViewById(R.id.share_button);
		commentInput = (EditText) findViewById(R.id.comment_input);
		// Every character typed into the comment box passes through MentionInputFilter2.
		commentInput.setFilters(new InputFilter[] { new MentionInputFilter2(
				this) });

		sendButton = (TextView) findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);

		KeyboardListenRelativeLayout layout = (KeyboardListenRelativeLayout) findViewById(R.id.main_container);

		layout.setKeyboardListener(new KeyboardStateListener2(this));

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		int width = metric.widthPixels;

		// For a 1080-pixel-wide screen this gives 864; the cover below uses the same full-width by
		// four-fifths-height box.
		coverSize = width * 4 / 5;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 4 / 5);

		coverImage = (SimpleDraweeView) headerView
				.findViewById(R.id.sub_album_cover);

		coverImage.setLayoutParams(layoutParams);
		// ImageView.setAlpha(int) sets the image alpha on a 0 to 255 scale, so 20 leaves the cover
		// faint.
		coverImage.setAlpha(20);
		backgroundImage = (SimpleDraweeView) headerView
				.findViewById(R.id.album_bg);

		footerView = headerView.findViewById(R.id.playlist_info_panel);
		praiseListView = headerView.findViewById(R.id.praise_list);

		praiseHolder = new PraiseListHolder();
		// albumId must already be set here; onCreate reads it from the intent before calling
		// initViews.
		praiseHolder.init(praiseListView, this, praiseUsers,
				1, albumId);

	}

	/**
	 * Always asks for the first page: offset 0, 20 items, time 0, comment type "2" as used by
	 * every comment call in this class.
	 */
	final void refreshComments() {
		AlbumCommentHandler handler = new AlbumCommentHandler(this);
		LogUtil.logError("AlbumDetailActivity", "requestRefresh");
		ApiRequests.getCommentsByType(albumId, 0, 20, 0l,
				"2", handler);
	}

	/**
	 * The reply target comes from replyComment, and the mention ids are parsed from the same text
	 * that is sent.
	 */
	private void sendComment() {
		SendCommentCallback callback = new SendCommentCallback(this);
		String toUserId = replyComment.getToCommentId();

		ApiRequests.commentWithUsers(albumId, toUserId, commentInput
				.getEditableText().toString(), "2",
				mentionHelper.findMentionIds(commentInput.getEditableText()
						.toString()), callback);
	}

	/**
	 * Offset is the loaded count minus whatever mentionHelper.countSelected reports for the list.
	 * For example, 25 items with 5 counted requests from offset 20. lastTime is passed as the time
	 * cursor.
	 */
	final void loadMoreComments() {
		CommentListCallback callback = new CommentListCallback(this);
		LogUtil.logError("AlbumDetailActivity", "sourcelist.size()1 : " + comments.size());
		ApiRequests.getCommentsByType(albumId, comments.size()
				- mentionHelper.countSelected(comments),
				20, lastTime, "2", callback);
	}

	protected void loadAlbumInfo() {
		PraiseListCallback callback = new PraiseListCallback(this);
		ApiRequests.getAlbumInfo(albumId, callback);
	}

	/**
	 * Images and remark come from the detail argument, while name, score, follow state and counts
	 * are read from the albumDetail field.
	 */
	protected void bindAlbumDetail(AlbumDetailBean detail) {

		titleView.setText(albumDetail.getAlbumName());

		// The query string appended to each image link asks for a resized copy: 400 by 400 for the
		// cover and background, 200 by 200 for the avatar.
		ImageViewUtil
				.loadImage(coverImage, detail.getImageLink()
						+ "?imageView2/2/w/400/h/400");

		ImageViewUtil.loadImage(backgroundImage,
				detail.getImageLink() + "?imageView2/2/w/400/h/400");
		ImageViewUtil.loadImage(authorAvatar, detail.getAuthorAvatarUrl()
				+ "?imageView2/2/w/200/h/200");

		remarkView.setText(detail.getRemark());

		if (!TextUtils.isEmpty(detail.getPublish())) {
			// publish is a millisecond timestamp held as a string; Long.parseLong throws on
			// non-numeric text. An empty value clears the date.
			dateView.setText(AppUtils.formatDateFromMillis(Long
					.parseLong(detail.getPublish()))
					+ " 发行");
		} else {
			dateView.setText("");
		}

		// The bar gets the truncated integer while the label keeps one decimal. For example, 3.76
		// shows 3 stars and "3.8".
		ratingBar.setRating((int) albumDetail.getScore());

		String scoreStr = String.format("%.1f", albumDetail.getScore());

		scoreView.setText(scoreStr + "");

		if (albumDetail.getIsFollowed() == 1) {

			followButton.setChecked(true);
		} else {
			followButton.setChecked(false);
		}

		// The author cannot follow themselves, so the toggle is hidden on their own album.
		if (albumDetail.getAuthorId().equals(PreferenceStore.getUid())) {
			followButton.setVisibility(View.GONE);
		}

		if (praiseHolder != null) {
			praiseHolder.refresh();
			praiseHolder.setCount(albumDetail.getLikeCount() + "人赞");
		}

		musicCountView.setText(albumDetail.getMusicCount() + "首");

		// A zero listen count hides the label instead of showing "0次试听".
		if (albumDetail.getListenCount() == 0) {
			listenCountView.setVisibility(View.GONE);
		} else {
			listenCountView.setVisibility(View.VISIBLE);
			listenCountView.setText(albumDetail.getListenCount() + "次试听");
		}

		commentAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks resultCode, not requestCode. A result code of 1 from the grade screen
		// reloads the score and comments.
		if (resultCode == 1) {
			loadAlbumInfo();
			refreshComments();
		}

		// RESULT_OK is -1, so this branch never overlaps the one above. It inserts the user
		// returned under "at" as a mention.
		if (resultCode == RESULT_OK && data != null
				&& data.getExtras() != null) {
			UserBean user = (UserBean) data.getExtras().getSerializable("at");
			mentionHelper.insertMention(user, commentInput);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
			
		case R.id.play_wave:
			Intent intent = new Intent(AlbumDetailActivity.this,
					SongPlayPagerActivity.class);
			startActivity(intent);
			break;
		case R.id.bottom_comment_button:
			com.umeng.analytics.MobclickAgent.onEvent(AlbumDetailActivity.this,
					"MusicianAlbum_comment_times");
			// Hides the bottom bar, shows the input panel, focuses the input and toggles the soft
			// keyboard.
			bottomBar.setVisibility(View.GONE);
			commentPanel.setVisibility(View.VISIBLE);
			commentInput.setSelected(true);
			commentInput.setHint("添 加 评 论");
			commentInput.setFocusable(true);
			commentInput.setFocusableInTouchMode(true);
			commentInput.requestFocus();
			inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			break;

		case R.id.album_rating:
		case R.id.rating_panel:
			EventTracker.onEvent("alumb03");
			if (PreferenceStore.isOnLogin()) {
				// Any positive personal score blocks a second rating. Otherwise GradeActivity
				// opens with request code 1, and onActivityResult reacts to its result.
				if (albumDetail.getScoreMy() > 0) {
					ToastUtil.showShortToast("不能重复评分");

				} else {

					Intent gradeIntent = new Intent(
							AlbumDetailActivity.this,
							GradeActivity.class);
					gradeIntent.putExtra("albumName",
							albumDetail.getAlbumName());
					gradeIntent.putExtra("albumId",
							albumDetail.getAlbumId());
					gradeIntent.putExtra("scoreNum",
							albumDetail.getScoreUserCount());
					startActivityForResult(gradeIntent, 1);
				}
			} else {

				AppUtils.showLoginDialog(this);
			}

			break;

		case R.id.album_info_button:
			Intent albumIntent = new Intent(AlbumDetailActivity.this,
					AlbumInfoActivity.class);
			albumIntent.putExtra("info", albumDetail);
			startActivity(albumIntent);
			EventTracker.onEvent("alumb05");
			break;
		case R.id.album_cover:

			String authorId = PreferenceStore.getUid();
			
			Intent singerIntent;
			// The author's own profile opens UserActivity; any other author opens the singer page.
			// The bean carries the author id in its account field.
			if (authorId != null && authorId.equals(albumDetail.getAuthorId())) {
				singerIntent = new Intent(AlbumDetailActivity.this,
						UserActivity.class);

			} else {
				singerIntent = new Intent(AlbumDetailActivity.this,
						SingerActivity_140.class);

			}

			HotSingerBean bean = new HotSingerBean();
			bean.setAccount(albumDetail.getAuthorId());
			bean.setAvatarUrl(albumDetail.getAuthorAvatarUrl());

			singerIntent.putExtra("bean", bean);
			startActivity(singerIntent);

			EventTracker.onEvent("alumb01");

			break;
		case R.id.follow:
			EventTracker.onEvent("alumb02");
			if (PreferenceStore.isOnLogin()) {
				// ToggleButton flips its state before onClick runs. When the author is already
				// followed, re-checking restores the toggle, and the tap opens the author's page
				// instead of unfollowing.
				if (albumDetail.getIsFollowed() == 1) {

					followButton.setChecked(true);

					String authorId2 = PreferenceStore.getUid();
					
					Intent singerIntent2;
					if (authorId2 != null
							&& authorId2.equals(albumDetail.getAuthorId())) {
						singerIntent2 = new Intent(AlbumDetailActivity.this,
								UserActivity.class);
					} else {
						singerIntent2 = new Intent(AlbumDetailActivity.this,
								SingerActivity_140.class);

					}

					HotSingerBean bean2 = new HotSingerBean();
					bean2.setAccount(albumDetail.getAuthorId());
					bean2.setAvatarUrl(albumDetail.getAuthorAvatarUrl());

					singerIntent2.putExtra("bean", bean2);
					startActivity(singerIntent2);

				} else {
					HotSingerBean bean2 = new HotSingerBean();

					bean2.setUid(albumDetail.getAuthorId());
					bean2.setAvatarUrl(albumDetail.getAuthorAvatarUrl());

					// Here the toggle has already flipped, so its new state is the requested
					// action: checked means follow, unchecked means cancel. This bean carries the
					// author id as uid, not account.
					if (followButton.isChecked()) {

						updateFollow(bean2, followButton, true);
					} else {

						com.umeng.analytics.MobclickAgent.onEvent(this, "Workpage_focus_times");
						updateFollow(bean2, followButton, false);
					}
				}
			} else {
				AppUtils.showLoginDialog(this);
				// Undoes the flip for a logged-out user, so the toggle does not look followed.
				followButton.setChecked(false);
			}
			break;
		case R.id.play_icon:
		case R.id.play_button:
		case R.id.play_background:
			// Playback starts from the first track with the whole album list as the queue. An
			// empty list does nothing.
			if (albumDetail.getMusicList().size() > 0) {
				Animation scaleAnimation = AnimationUtils.loadAnimation(this,
						R.anim.fade_anim);

				scaleAnimation
						.setAnimationListener(new FadeAnimationListener2(this));

				playIcon.startAnimation(scaleAnimation);
				playIcon.setVisibility(View.VISIBLE);

				MusicPlayer.playSongInList((RecorderBean) albumDetail
						.getMusicList().get(0), albumDetail.getMusicList(),
						new PlayErrorListener(this), this);
			}
			break;
		case R.id.share_button:
			MediaItemBean shareBen = new MediaItemBean();
			shareBen.setCount(3);
			shareBen.setTotal(0);
			shareBen.setCover(albumDetail.getImageLink());
			shareBen.setTitle(albumDetail.getRemark());
			shareBen.setAlbum(albumDetail.getAlbumName());
			// The share item holds the album id in its artist field and the remark as its title.
			shareBen.setArtist(albumDetail.getAlbumId());

			ShareUtils.shareTo(this, shareBen);
			break;
		
		case R.id.send_button:
			if (PreferenceStore.isOnLogin()) {
				// Whitespace-only text counts as empty. The send button is disabled after the
				// request is fired, so a second tap cannot post it twice.
				if (!stripWhitespace(commentInput.getText().toString()).equals(
						"")) {
					NotificationHelper.showNotification(this, 1, "正在发送...");
					sendComment();
					sendButton.setClickable(false);
				} else {
					ToastUtil.showShortToast("评论内容不能为空");
				}
			} else {
				AppUtils.showLoginDialog(this);
			}
			break;
			
		case R.id.message_button:
			commentInput.append("@");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {

		super.onCreate(arg0);
		setContentView(R.layout.activity_musician_album_detail);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Without extras albumId stays null, and the requests below are still made with it.
		if (getIntent().getExtras() != null) {
			albumId = getIntent().getExtras().getString("albumId");
		}

		// mentionHelper must exist before any send or load-more, since both call it.
		mentionHelper = new MentionHelper(this);
		initViews();

		loadAlbumInfo();
		refreshComments();
		LogUtil.logError("AlbumDetailActivity", albumId);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	public void onEventMainThread(PlayBean bean) {

		switch (bean.getStatus()) {
		case 0:
			// Status 0 starts the wave for a valid type and stops it otherwise. Statuses 1, 2 and
			// 5 only stop it, and any other status is ignored.
			if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
				playWaveView.startAnimation();
			}

			if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
				playWaveView.stopAnimation();
			}
			// A track matches when its id equals bean.getId(). The loop does not stop at the
			// first match, so with duplicate ids the last match stays selected.
			for (int i = 0; i < albumDetail.getMusicList().size(); i++) {
				if (bean.getId().equals(
						((RecorderBean) albumDetail.getMusicList().get(i)).getId())) {
					musicianAdapter.setSelectedPosition(i);
					musicianAdapter.notifyDataSetChanged();

				}
			}
			break;

		case 1:
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;
		case 2:
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;
		case 5:
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;
		}
	}

	/**
	 * Type 1 reloads the album info and copies getTrackSize() into the current bean's praise flag
	 * when its id equals getTrackName(). Type 4 syncs the follow state for this album's author,
	 * checked when getTrackCount() > 0.
	 */
	public void onEventMainThread(TrackBean trackEvent) {

		switch (trackEvent.getTrackId()) {
		case 1:

			// The reload runs on every type 1 event, whether or not the current bean matches.
			loadAlbumInfo();
			if (trackEvent.getTrackName() != null
					&& MusicPlayer.getCurrentBean() != null) {
				if (MusicPlayer.getCurrentBean().getId()
						.equals(trackEvent.getTrackName())) {
					MusicPlayer.getCurrentBean().setIsPraise(
							trackEvent.getTrackSize());
				}
			}
			break;

		case 4:
			if (trackEvent.getTrackAuthor() != null && albumDetail != null) {
				if (trackEvent.getTrackAuthor().equals(
						albumDetail.getAuthorId())) {

					if (followButton != null) {

						// The raw count is stored as the followed flag, while bindAlbumDetail and
						// onClick treat only 1 as followed.
						albumDetail.setIsFollowed(trackEvent.getTrackCount());

						if (trackEvent.getTrackCount() > 0) {
							followButton.setChecked(true);
						} else {
							followButton.setChecked(false);
						}
					}
				}
			}
			break;
		}
	}
}
