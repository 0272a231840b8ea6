/*
 * Shows the detail screen for one radio episode: cover, title, episode number, description, play
 * controls, praise list, a recommended list and paged comments with a reply bar. onCreate reads
 * the episode id from the intent and calls initViews, which wires the views and two adapters and
 * then starts three requests: episode detail, the first comment page and the recommendations.
 * bindRadio copies the loaded radioInfo into the views. Playback state lives in the static
 * MusicPlayer; this screen mirrors it through two onEventMainThread methods and a 500 ms Timer,
 * and its play, seek and cache controls act on it. Praise, cache and comment sending require login
 * and pass results to response handler classes built with this activity.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.comment.CommentAdapter;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.mainpager.SeePraisedActivity;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.message.PraiseBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.upload.MentionHelper;
import com.solnelix.lor.upload.MusicDownloader;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.ExpandableTextView;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;
import com.solnelix.lor.widget.MyListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RapRadioActivity extends BaseActivity implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	ImageView shadowImage;

	TextView durationText;

	TextView titleText;

	ToggleButton playToggle;

	SeekBar progressBar;

	ListView sourceListView;

	View commentEntry;

	LinearLayout commentLayout;

	private View songListHeader;

	private TextView cacheText;

	private ImageView cacheIcon;

	private Timer progressTimer;

	/**
	 * Progress value restored onto the seek bar when another track starts playing; it starts at 0.
	 */
	private int savedProgress = 0;

	CommentAdapter sourceAdapter;

	MusicianWorkAdapter commentAdapter;

	private MentionHelper commentHelper;

	CommentBean currentUser = new CommentBean();

	private MyListView commentListView;

	private TextView episodeText;

	View loadingView;

	private TextView expandToggleText;

	View replyBar;

	EditText commentEdit;

	private ImageView backButton;

	private TitlePlayWaveView waveView;

	ToggleButton praiseToggle;

	View sendButton;

	RadioBean radioInfo;

	/**
	 * Paging cursor passed unchanged to the load-more comment request, next to the current list
	 * size.
	 */
	long pageCursor;

	/**
	 * Comment items behind sourceAdapter, the outer list; its size is the offset for the next
	 * comment page.
	 */
	ArrayList sourceList = new ArrayList();

	/**
	 * Data for commentAdapter, the list inside the header, and also the queue handed to
	 * MusicPlayer.playSearchResult when this episode starts.
	 */
	ArrayList playList = new ArrayList();

	ArrayList songs = new ArrayList();

	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;

	/**
	 * Sends a praise request for the episode with the given praise value; onClick passes 1 when
	 * the toggle is unchecked. The toggle and bean go into ToggleStateHandler together with the
	 * same value 3 that this file also gives PraiseListHolder and SeePraisedActivity.
	 */
	final void setPraise(final int praise, RadioBean radioInfo,
			ToggleButton v) {
		com.loopj.android.http.JsonHttpResponseHandler listener = new ToggleStateHandler(this, praise, v,
				radioInfo);
		ApiRequests.praiseOpus(radioInfo.getId(), praise, 3, listener);

	}

	/**
	 * Set by bindRadio from the download lookup; downloadRadio reads it to refuse a repeat
	 * download.
	 */
	private boolean isCached = false;

	private ExpandableTextView descriptionView;

	private SimpleDraweeView coverImage;

	private PraiseListHolder praiseListHolder;

	/**
	 * Strips all whitespace so a comment made only of spaces or line breaks counts as empty. For
	 * example, " hi \n there " becomes "hithere", and null gives "". The \s* branch can match an
	 * empty string, but replacing an empty match with "" changes nothing.
	 */
	public static String removeWhitespace(String input) {
		if (input != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(input);
			String after = m.replaceAll("");
			return after;
		} else {
			return "";
		}
	}

	/**
	 * Shared by reference with praiseListHolder, so bindRadio clears and refills this same list
	 * and then calls refresh instead of handing over a new one.
	 */
	private ArrayList praisedList = new ArrayList();

	/**
	 * Set in initViews to four fifths of the screen width, e.g. 1080 px gives 864.
	 */
	private int imageWidth;

	/**
	 * Copies radioInfo into every bound view and can run again on each reload. The download lookup
	 * uses the id with an "r_" prefix, and its result sets isCached and the cache label and icon
	 * that downloadRadio later reads.
	 */
	protected void bindRadio() {
		// 查询是否下载过
		RecorderBean r = new RecorderBean();
		r.setId("r_" + radioInfo.getId());
		if (AppUtils.isItemDownloaded(r, this)) {
			isCached = true;
			cacheText.setText("已缓存");
			cacheIcon.setImageResource(R.drawable.ic_cached);
		} else {
			isCached = false;
			cacheText.setText("缓存");
			cacheIcon.setImageResource(R.drawable.ic_cache);
		}
		titleText.setText(radioInfo.getTitle());
		episodeText.setText("第" + radioInfo.getPeriods() + "期");
		ImageViewUtil.loadImage(coverImage, radioInfo.getImageLink()
				+ "?imageView2/2/w/400/h/400");
		// Only when the player's current item is this episode is the player's own duration shown;
		// otherwise the clock starts at 00:00.
		if (MusicPlayer.getCurrentBean() != null
				&& MusicPlayer.getCurrentBean().getId() != null
				&& MusicPlayer.getCurrentBean().getId().equals(radioInfo.getId())) {
			durationText.setText(AppUtils
					.formatMillisAsClock(MusicPlayer.getDuration())
					+ "/"
					+ AppUtils.formatMillisAsClock(radioInfo.getDuration() * 1000));
		} else {
			durationText.setText("00:00/"
					+ AppUtils.formatMillisAsClock(radioInfo.getDuration() * 1000));
		}
		// Both the description and its expand toggle are hidden when the remark is empty, so the
		// toggle never shows without text to expand.
		if (descriptionView != null) {
			if (!TextUtils.isEmpty(radioInfo.getRemark())) {
				descriptionView.setVisibility(View.VISIBLE);
				expandToggleText.setVisibility(View.VISIBLE);
				descriptionView.setText(radioInfo.getRemark());
			} else {
				descriptionView.setVisibility(View.GONE);
				expandToggleText.setVisibility(View.GONE);
			}
		}

		// The comment count is handed to the adapter as its floor value before the list redraws.
		sourceAdapter.setFloor(radioInfo.getCommentCount());
		sourceAdapter.notifyDataSetChanged();
		// Each PraiseBean in the like list becomes a HotSingerBean that holds only user id and
		// avatar. When the like list is null, the old praise entries stay as they are.
		if (radioInfo.getLikeList() != null) {
			praisedList.clear();
			for (int i = 0; i < radioInfo.getLikeList().size(); i++) {
				HotSingerBean bean = new HotSingerBean();
				PraiseBean praise = (PraiseBean) radioInfo.getLikeList().get(i);
				bean.setAccount(praise.getUserId());
				bean.setAvatarUrl(praise.getAvatarUrl());
				praisedList.add(bean);
			}
		}
		if (radioInfo.getIsLike() > 0) {
			praiseToggle.setChecked(true);
		} else {
			praiseToggle.setChecked(false);
		}
		// The cache row only becomes clickable after the first bind, so the cache action cannot
		// run before radioInfo is loaded.
		findViewById(R.id.cachelayout).setOnClickListener(this);
		if (praiseListHolder != null) {
			praiseListHolder.refresh();
			praiseListHolder.setCount(radioInfo.getLikeCount() + "人赞");
		}
	}

	/**
	 * Builds an options sheet for a tapped comment. Reply and Report are always added; Delete is
	 * added only when the comment's author id equals the logged-in uid.
	 */
	void showCommentMenu(CommentBean info) {
		LogUtil.logError("RapRadioActivity", info.toString());
		final String uid = info.getAuthorId();
		ActionSheetDialog dialog = new ActionSheetDialog(this).build()
				.setTitle("选项").setCancelable(false)
				.setCanceledOnTouchOutside(false).addItem("回复",
						ActionSheetColor.Blue, new ReplyClickListener(this, info));
		dialog.addItem("举报", ActionSheetColor.Blue,
				new CommentPageListener(this, info));
		dialog.setOnItemClickListener(new RapRadioEmptyListener(this));
		if (uid.equals(PreferenceStore.getUid())) {
			dialog.addItem("删除", ActionSheetColor.Blue,
					new DeleteCommentListener(this, info));
		}
		dialog.show();

	}

	final void loadRadioDetail() {
		LorResponseHandler listener = new RapRadioInfoHandler(this);
		ApiRequests.getMusicianRadiosItem(radioId, listener);
	}

	/**
	 * Requests the recommended radios with the fixed arguments 0, 5 and 0L; this request keeps no
	 * paging state.
	 */
	final void loadRecommendList() {
		LorResponseHandler listener = new LoadListHandler(this);
		ApiRequests.getMusicianRadiosList(0, 5, 0L, listener);
	}

	/**
	 * Wires every view, then starts the three first requests, so it needs radioId to be set before
	 * it runs. The header layout is inflated with a null root and added as a header of
	 * sourceListView, which is why its widgets are looked up on view rather than on the activity.
	 */
	private void initViews() {
		cacheText = (TextView) findViewById(R.id.cachetext);
		cacheIcon = (ImageView) findViewById(R.id.cacheIcon);
		findViewById(R.id.sharebtn).setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.backbtn);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.toolbar_title);
		waveView = (TitlePlayWaveView) findViewById(R.id.titlewave);
		waveView.setOnClickListener(this);
		 // The title wave animates only if something is already playing and its type passes
		 // PlayBean.isValidType.
		 if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null&&PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())){
				waveView.startAnimation();
			}
		shadowImage = (ImageView) findViewById(R.id.toolbarShadow);
		// The toolbar shadow starts fully transparent.
		shadowImage.setAlpha(0);
		episodeText = (TextView) findViewById(R.id.episodeText);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.item_radio_info2, null);
		coverImage = (SimpleDraweeView) view.findViewById(R.id.cover);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The cover is sized to the full screen width and 4/5 of that as height; with a 1080 px
		// screen the params are 1080 by 864.
		imageWidth = screenWidth * 4 / 5;
		int height = screenWidth * 4 / 5;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, height);
		coverImage.setLayoutParams(params);
		progressBar = (SeekBar) view.findViewById(R.id.progressBar);
		progressBar.setOnSeekBarChangeListener(this);
		durationText = (TextView) view.findViewById(R.id.durationText);
		playToggle = (ToggleButton) view.findViewById(R.id.playToggle);
		// The play toggle mirrors the player: it is checked with the timer running when this
		// episode is playing. If this episode is loaded but not playing with status 5, the bar
		// instead shows a fixed value. For example, duration 200000 and position 50000 give
		// 200000*100/50000 = 400.
		if (MusicPlayer.getCurrentBean() != null
				&& MusicPlayer.getCurrentBean().getId() != null
				&& MusicPlayer.getCurrentBean().getId().equals(radioId)
				&& MusicPlayer.isPlaying()) {
			playToggle.setChecked(true);
			progressBar.setVisibility(View.VISIBLE);
			startProgressTimer();
		} else if (MusicPlayer.getCurrentBean() != null
				&& MusicPlayer.getCurrentBean().getId() != null
				&& MusicPlayer.getCurrentBean().getId().equals(radioId)) {
			playToggle.setChecked(false);
			if (MusicPlayer.getCurrentBean().getStatus() == 5) {
				progressBar.setVisibility(View.VISIBLE);
				int times = MusicPlayer.getDuration() * 100
						/ MusicPlayer.getCurrentPosition();
				durationText.setText(AppUtils.formatMillisAsClock(MusicPlayer
						.getDuration())
						+ "/"
						+ AppUtils.formatMillisAsClock(MusicPlayer
								.getCurrentPosition())

				);
				progressBar.setProgress(times);
			}
		}
		descriptionView = (ExpandableTextView) view
				.findViewById(R.id.description);
		descriptionView.setOnClickListener(this);
		expandToggleText = (TextView) view.findViewById(R.id.expandtoggle);
		expandToggleText.setOnClickListener(this);

		songListHeader = view.findViewById(R.id.ItemRackInnerView);
		praiseListHolder = new PraiseListHolder();
		praiseListHolder.init(songListHeader, this, praisedList,
				3, radioId);

		praiseToggle = (ToggleButton) findViewById(R.id.praiseToggle);
		findViewById(R.id.praiseLayout).setOnClickListener(this);
		commentEntry = findViewById(R.id.addComment2);
		commentEntry.setOnClickListener(this);

		commentLayout = (LinearLayout) findViewById(R.id.commentInputLayout);
		commentLayout.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.editComment);
		commentEdit.setOnClickListener(this);
		findViewById(R.id.atbtn).setOnClickListener(this);
		// Every edit to the comment box passes through MentionFilter.
		commentEdit.setFilters(new InputFilter[] { new MentionFilter(this) });

		KeyboardListenRelativeLayout keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.rootLayout);
		keyboardLayout
				.setKeyboardListener(new KeyboardStateListener(this));

		// This list lives inside the header view and is backed by commentAdapter.
		commentListView = (MyListView) view.findViewById(R.id.refreshable_view);

		sendButton = findViewById(R.id.sendComment);
		sendButton.setOnClickListener(this);
		replyBar = findViewById(R.id.commentBar);

		sourceListView = (ListView) findViewById(R.id.source_list);
		sourceListView.addHeaderView(view);

		// autoRefresh is called before the handler and header are set up.
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
		refreshLayout.autoRefresh();
		refreshLayout.setKeepHeaderWhenRefresh(false);
		refreshLayout.setPtrHandler(new RefreshHandler(this));
		PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) refreshLayout
				.getHeaderView();
		// Header setup passes through the header's own methods as they are.
		header.a(true);
		header.a(new EmptyRefreshListener(this));

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreContainer
				.setOnScrollListener(new ScrollAlphaListener(this));

		// The default footer shows loading for the first page as well; LoadMoreListener triggers
		// further pages.
		loadMoreContainer.setShowLoadingForFirstPage(true);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer
				.setLoadMoreHandler(new LoadMoreListener(this));

		view.findViewById(R.id.playLayout).setOnClickListener(this);

		loadingView = view.findViewById(R.id.loadingViewContainer);

		view.findViewById(R.id.recommendMoreButton).setOnClickListener(this);

		// sourceAdapter, a CommentAdapter over sourceList, backs the outer list; commentAdapter, a
		// MusicianWorkAdapter over playList, backs the header's inner list and is keyed by
		// radioId.
		sourceAdapter = new CommentAdapter(this, sourceList,
				R.layout.item_single_comment_one);
		sourceAdapter.setListener(new ReplyListener(this));

		commentAdapter = new MusicianWorkAdapter(this, playList,
				R.layout.item_standard);
		commentAdapter.setKeyword(radioId);
		sourceListView.setAdapter(sourceAdapter);
		commentListView.setAdapter(commentAdapter);
		// These three requests run while onCreate is still inside initViews, before commentHelper
		// and inputMethodManager are assigned.
		loadRadioDetail();
		refreshComments();
		loadRecommendList();
	}

	/**
	 * Builds a download record from radioInfo, with isWhat set to 1, and hands it to the
	 * downloader together with the cache label and icon. It relies on onClick having created
	 * downloader first. When isCached is false, the label text picks the branch: text containing
	 * the cache word starts a download, and text containing the in-progress word only shows a
	 * toast.
	 */
	final void downloadRadio() {
		if (radioInfo.getId() != null) {

			final RecorderBean bean = new RecorderBean();
			bean.setId(radioInfo.getId());
			bean.setMusicName(radioInfo.getTitle());
			bean.setMusicPic(radioInfo.getImageLink());
			bean.setAuthorNickName(radioInfo.getPeriods());
			bean.setRemark(radioInfo.getRemark());
			bean.setIsLike(radioInfo.getIsLike());
			bean.setPublish(radioInfo.getPublish());
			bean.setDuration(radioInfo.getDuration());
			bean.setIsWhat(1);
			if (!isCached) {
				if (cacheText.getText().toString().contains("缓存")) {
					ToastUtil.showShortToast("开始下载");
					bean.setIsWhat(1);
					this.downloader.downloadWithProgress(this, bean, cacheText,
							cacheIcon);
				} else if (cacheText.getText().toString().contains("下载中")) {
					ToastUtil.showShortToast("正在下载中");
				}
			} else {
				ToastUtil.showShortToast("已下载");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cache needs login. Network type 0 logs no analytics event, 1 logs the Wi-Fi event and
		// any other value logs the mobile one. The downloader is created lazily before
		// downloadRadio can use it. Only type 1 downloads at once; every other type, 0 included,
		// asks first through RapRadioRetryListener.
		case R.id.cachelayout:
		case R.id.cachetext: {
			EventTracker.onEvent("radio03");
			if (!PreferenceStore.isOnLogin()) {
				AppUtils.showLoginDialog(this);
				return;
			}

			int asType = NetworkType.getNetworkType(this);
			if (asType != 0) {
				if (asType == 1) {
					com.umeng.analytics.MobclickAgent.onEvent(this, "Outoffline_Wifi_Download");
				} else
					com.umeng.analytics.MobclickAgent.onEvent(this, "Outoffline_ISP_Download");
			}
			if (downloader == null)
				this.downloader = new MusicDownloader();
			if (asType == 1) {
				downloadRadio();
			} else {

				AlertDialog dialog = new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("您当前处于非WiFi环境，继续缓存可能会产生流量费用!是否继续下载？")
						.setPositiveButton("继续", new RapRadioRetryListener(this))
						.setNegativeButton("取消", null).show();
			}
			break;
		}
		// Opens the reply bar only after detail has loaded, then focuses the box and toggles the
		// soft keyboard. This uses the inputMethodManager assigned in onCreate.
		case R.id.addComment2:
			if (radioInfo.getId() != null) {
				commentLayout.setVisibility(View.VISIBLE);
				commentEdit.setSelected(true);
				commentEdit.setHint("添 加 评 论");
				commentEdit.setFocusable(true);
				commentEdit.setFocusableInTouchMode(true);
				commentEdit.requestFocus();
				inputMethodManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.expandtoggle:
		// The label and arrow are chosen after toggle, from the new state. setBounds is needed
		// because setCompoundDrawables draws a drawable at its current bounds and does not size
		// it.
		case R.id.description:

			descriptionView.toggle();
			if (descriptionView.isExpanded()) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.ic_arrow);
				expandToggleText.setText("收起");
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				expandToggleText
						.setCompoundDrawables(null, null, drawable, null);
			} else {
				Drawable drawable = getResources().getDrawable(
						R.drawable.down_arrow);
				expandToggleText.setText("展开");
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				expandToggleText
						.setCompoundDrawables(null, null, drawable, null);
			}

			break;
		case R.id.recommendMoreButton:
			startActivity(new Intent(RapRadioActivity.this,
					RadioListActivity.class));
			EventTracker.onEvent("radio01");
			break;
		case R.id.sharebtn:
			// The share bean maps the periods to title, the title to album and the id to artist,
			// with count 5 and total 0.
			if (radioInfo.getId() != null) {
				MediaItemBean bean = new MediaItemBean();
				bean.setCount(5);
				bean.setTotal(0);
				bean.setCover(radioInfo.getImageLink());
				bean.setTitle(radioInfo.getPeriods());
				bean.setAlbum(radioInfo.getTitle());
				bean.setArtist(radioInfo.getId());
				ShareUtils.shareTo(this, bean);
			}
			break;
		// Praising an unpraised episode sends at once with value 1. Removing a praise first asks
		// through a dialog whose listeners handle confirm and cancel.
		case R.id.praiseLayout:
			EventTracker.onEvent("radio02");
			if (radioInfo.getId() != null) {
				//查询是否设置过登录
				boolean onLogin = PreferenceStore.isOnLogin();
				if (onLogin) {
					if (!praiseToggle.isChecked()) {
						setPraise(1, radioInfo, praiseToggle);
					} else {
						AlertDialog dialog = new AlertDialog.Builder(this)
								.setMessage("是否取消赞？")
								.setPositiveButton("确定",
										new RestoreRadioDialogListener(this))
								.setNegativeButton("取消",
										new RapRadioCheckedDialogListener(this)).show();
					}
				} else {
					showLoginDialog();
				}
			}
			break;
		// Opens the praised-users screen with the episode id and type 3.
		case R.id.userIcon:
		case R.id.userName:
			if (radioInfo.getId() != null) {
				Intent intent = new Intent(this, SeePraisedActivity.class);
				intent.putExtra("id", radioInfo.getId());
				intent.putExtra("type", 3);
				startActivity(intent);
			}
			break;
		case R.id.atbtn:
			commentEdit.append("@");
			break;
		case R.id.titlewave:
			Intent intent = new Intent(RapRadioActivity.this,
					SongPlayPagerActivity.class);
			startActivity(intent);
			break;
		case R.id.backbtn:
			finish();
			break;
		// When the toggle is checked, a tap rewinds to 0, unchecks it and stops the poll timer.
		// When this episode is already loaded with status 5, it rewinds, rechecks and restarts the
		// timer. Otherwise it shows loading and starts playback with playList as the queue.
		case R.id.playLayout:
			if (radioInfo.getId() != null) {
				if (playToggle.isChecked()) {
					MusicPlayer.seekTo(0);
					playToggle.setChecked(false);
					if (progressTimer != null) {
						progressTimer.cancel();
					}
				} else {

					if (MusicPlayer.getCurrentBean() != null
							&& MusicPlayer.getCurrentBean().getId()
									.equals(radioInfo.getId())
							&& MusicPlayer.getCurrentBean().getStatus() == 5) {
						MusicPlayer.seekTo(0);
						playToggle.setChecked(true);
						startProgressTimer();
					} else {
						loadingView.setVisibility(View.VISIBLE);
						// On mobile data with MyApp.featureEnabled set, the method returns before
						// playing, so loading stays visible until one of the dialog's listeners
						// acts.
						if (AppUtils.isMobileConnected(this) && MyApp.featureEnabled) {
							AlertDialog dialog2 = new AlertDialog.Builder(this)
									.setMessage("当前为流量上网，是否继续听歌？")
									.setPositiveButton(
											"确认",
											new RadioSwitchDialogListener(this))
									.setNegativeButton(
											"取消",
											new HideLoadingDialogListener(this)).show();
							return;
						}

						MusicPlayer.playSearchResult(radioInfo, playList,
								new RapRadioConnectCallback(this), RapRadioActivity.this);
						playToggle.setChecked(true);
					}

				}
			}
			break;
		case R.id.sendComment:
			if (radioInfo.getId() != null) {
				if (PreferenceStore.isOnLogin()) {
					// Blank-only text is rejected. After a send starts, the send button is made
					// unclickable to block repeat taps; nothing in this method makes it clickable
					// again.
					if ("".equals(removeWhitespace(commentEdit.getText()
							.toString()))) {
						ToastUtil.showShortToast("评论内容不能为空");
					} else {
						NotificationHelper.showNotification(
								RapRadioActivity.this, 1, "正在发送...");
						sendComment();

						sendButton.setClickable(false);
					}
				} else {
					showLoginDialog();
				}
			}
			break;
		}
	}

	/**
	 * Posts the comment text with type "4". The reply target id is taken from currentUser, and the
	 * mention ids that commentHelper finds in the same text are sent as well.
	 */
	private void sendComment() {
		com.loopj.android.http.JsonHttpResponseHandler listener = new SendCommentHandler(this);
		String str = currentUser.getToCommentId();
		ApiRequests.commentWithUsers(radioInfo.getId(), str, commentEdit
				.getEditableText().toString(), "4",
				commentHelper.findMentionIds(commentEdit.getEditableText()
						.toString()), listener);

	}

	/**
	 * Loads the first page of 20 comments, offset 0 and cursor 0, with the same type "4" that
	 * sendComment uses.
	 */
	final void refreshComments() {
		RapRadioCommentHandler listener = new RapRadioCommentHandler(this);
		LogUtil.logError("RapRadioActivity", "requestRefresh");
		ApiRequests.getCommentsByType(radioId, 0, 20, 0L, "4",
				listener);
	}

	/**
	 * Uses the current list size as the offset, so after 20 loaded comments the next request
	 * starts at 20, along with pageCursor.
	 */
	final void loadMoreComments() {
		com.loopj.android.http.JsonHttpResponseHandler listener = new RapRadioMoreCommentHandler(this);
		LogUtil.logError("RapRadioActivity", "sourcelist.size()1 : "
				+ sourceList.size());
		ApiRequests.getCommentsByType(radioId, sourceList.size(), 20,
				pageCursor, "4", listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radiodetail);
		// radioId must be read before initViews, which compares it with the player and sends it in
		// requests. radioInfo starts as an empty bean so that click handlers can read it; each one
		// first checks getId() for null.
		radioId = getIntent().getStringExtra("id");
		radioInfo = new RadioBean();
		initViews();
		commentHelper = new MentionHelper(this);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	InputMethodManager inputMethodManager;

	/**
	 * With RESULT_OK and extras present, the UserBean under "at" is inserted as a mention into the
	 * comment box.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// FOR COMMENT
			if (data != null && data.getExtras() != null) {
				UserBean bean = (UserBean) data.getExtras().getSerializable(
						"at");
				commentHelper.insertMention(bean, commentEdit);
			}
		}
	}

	com.loopj.android.http.JsonHttpResponseHandler listener = new ReportHandler(RapRadioActivity.this);

	private MusicDownloader downloader;

	private String radioId;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * A seek is applied only while playing, or when the current item has status 5, so dragging
	 * with nothing loaded does nothing.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.progressBar:
			if (MusicPlayer.isPlaying() || (MusicPlayer.getCurrentBean() != null
					&& MusicPlayer.getCurrentBean().getStatus() == 5)) {
				MusicPlayer.seekToPercent(seekBar.getProgress());
			}
			break;
		}
	}

	boolean needRefresh = false;

	/**
	 * When needRefresh is true, message 4 is posted to handler with a 500 ms delay.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.logError("RapRadioActivity", "" + needRefresh);
		if (needRefresh) {
			handler.sendEmptyMessageDelayed(4, 500);
		}

	}

	/**
	 * Any previous timer is cancelled first so that only one PollTask runs. The new one runs at
	 * once and then every 500 ms on the Timer's own thread.
	 */
	private void startProgressTimer() {
		TimerTask task = new PollTask(this);
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		progressTimer = new Timer();
		progressTimer.scheduleAtFixedRate(task, 0, 500);

	}

	Handler handler = new RapRadioPlayHandler(this);

	/**
	 * Cancelling here stops the poll task from firing after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Mirrors player status events. Status 0 clears loading and picks the wave animation from the
	 * event type. It runs the progress timer only if the current item is this episode; otherwise
	 * it unchecks play and, if a timer exists, cancels it and restores savedProgress. Statuses 1
	 * and 3 only stop the wave.
	 */
	public void onEventMainThread(PlayBean event) {
		switch (event.getStatus()) {
		case 0:
			playToggle.setChecked(true);
			if (loadingView != null)
				loadingView.setVisibility(View.GONE);
			if (waveView != null&&PlayBean.isValidType(event.getType()))
				waveView.startAnimation();
			if (waveView != null&&!PlayBean.isValidType(event.getType()))
				waveView.stopAnimation();

			if (MusicPlayer.getCurrentBean() != null
					&& MusicPlayer.getCurrentBean().getId()
							.equals(radioInfo.getId())) {
				progressBar.setVisibility(View.VISIBLE);
				startProgressTimer();
			} else {
				playToggle.setChecked(false);
				if (progressTimer != null) {
					progressTimer.cancel();
					if (progressBar != null) {
						progressBar.setProgress(savedProgress);
					}
				}
			}

			break;
		case 1:
			if (waveView != null)
				waveView.stopAnimation();
			break;
		case 2:

			playToggle.setChecked(false);
			if (waveView != null)
				waveView.stopAnimation();
			if (progressTimer != null) {
				progressTimer.cancel();
			}
			break;
		case 3:
			if (waveView != null)
				waveView.stopAnimation();
			break;
		// Status 5 stops the wave and the timer. For this episode it shows the same fixed bar
		// value as initViews, e.g. 400 for duration 200000 and position 50000.
		case 5:
			if (waveView != null)
				waveView.stopAnimation();
			if (progressTimer != null) {
				progressTimer.cancel();
			}

			if (MusicPlayer.getCurrentBean() != null
					&& MusicPlayer.getCurrentBean().getId()
							.equals(radioId)) {
				playToggle.setChecked(false);

				if (MusicPlayer.getCurrentBean().getStatus() == 5) {
					progressBar.setVisibility(View.VISIBLE);

					int times = MusicPlayer.getDuration() * 100
							/ MusicPlayer.getCurrentPosition();
					durationText
							.setText(AppUtils
									.formatMillisAsClock(MusicPlayer
											.getDuration())
									+ "/"
									+ AppUtils
											.formatMillisAsClock(MusicPlayer
													.getCurrentPosition())

					);
					progressBar.setProgress(times);
				}
			}

			break;

		default:
			break;
		}
	}

	private void showLoginDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("请登录")
				.setMessage("未登录无法完成此操作。")
				.setPositiveButton("登录",
						new LoginRedirectListener(this)).setNegativeButton("取消", null).show();
	}

	/**
	 * Track id 1: when the name equals this episode's id and the player holds this episode, the
	 * track size is copied into the player's praise state. Detail is reloaded for every id 1
	 * event, whichever episode it names.
	 */
	public void onEventMainThread(TrackBean event) {
		switch (event.getTrackId()) {
		case 1:
			if (event.getTrackName() != null && radioInfo != null && event.getTrackName().equals(radioInfo.getId())){
				if(RapRadioActivity.this.radioInfo != null
						&& MusicPlayer.getCurrentBean() != null
						&& MusicPlayer.getCurrentBean().getId().equals(RapRadioActivity.this.radioInfo.getId())){
					MusicPlayer.getCurrentBean().setIsPraise(event.getTrackSize());
					LogUtil.logError("RapRadioActivity","event.getIsPraise():" + event.getTrackSize() );
				}
			}
			loadRadioDetail();
			break;
		default:
			break;
		}
	}

}
