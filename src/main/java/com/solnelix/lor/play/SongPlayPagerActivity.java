/*
 * Shows the player screen for the song that MusicPlayer currently holds. The screen has a header
 * with the cover, title and controls, and a pager of two or three fragments. initLayout picks
 * either the error layout or the full layout. initViews binds the controls to MusicPlayer's state,
 * then initPager builds the fragments. Playback changes arrive through the three onEventMainThread
 * overloads (a PlayBean status, an IntValue play mode, a String action), and bindBean pushes each
 * new bean to the header and the three registered listeners. A Timer ticks every 500 ms while
 * playing and is cancelled on pause, on a status 1 event and on destroy.
 */
package com.solnelix.lor.play;

import static com.solnelix.lor.utils.LogUtil.logError;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.message.FragmentListPagerAdapter;
import com.solnelix.lor.model.IntValue;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.upload.MusicDownloader;
import com.solnelix.lor.upload.PraiseHelper;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PlayPageIds;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.CirclePageIndicator;
import com.solnelix.lor.widget.PraiseButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SongPlayPagerActivity extends BaseActivity implements
		OnPageChangeListener, OnClickListener, OnSeekBarChangeListener {

	/**
	 * 当前歌曲的bean
	 */
	PlayBean currentBean;

	int currentIndex;

	/**
	 * Replaced on each playlist-button click; kept so onEventMainThread(PlayBean) can refresh its
	 * mode display while it is open.
	 */
	private PlaylistPopup popupMenu;

	// Layout components
	private ViewPager viewPager;
	private RelativeLayout headerLayout;
	private RelativeLayout controlLayout;
	private ImageView backButton;
	private ImageView reportButton;
	/** 进度显示 */
	TextView currentTimeView;
	TextView totalTimeView;

	/** 进度条 */
	SeekBar seekBar;
	/** 上一首 */
	private Button prevButton;
	/** 下一首 */
	private Button nextButton;
	/** 播放控件 */
	ToggleButton playToggle;
	/** 赞按钮 */
	PraiseButton praiseButton;
	private ImageView addButton;

	private CirclePageIndicator pageIndicator;

	/**
	 * Holds the pager's fragments in order. Its size (3 or 2) is how onPageSelected knows which
	 * page layout is showing.
	 */
	private ArrayList fragments = new ArrayList();
	/** fragment 适配器 */
	private FragmentListPagerAdapter pagerAdapter;
	/**
	 * The names don't match the types: lyricFragment holds a SongInfoFragment and commentFragment
	 * holds a LyricsFragment. initPager creates all three.
	 */
	private SongPlayFragment detailFragment;
	private SongInfoFragment lyricFragment;
	private LyricsFragment commentFragment;
	private android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Set by the fragments through the public setters below; bindBean notifies each one that is
	 * non-null.
	 */
	private PlayBeanReceiver commentListener;
	private PlayBeanCallback lyricListener;
	private PlayBeanListener infoListener;

	/**
	 * Replaced in onCreate by MusicPlayer.playlist before initLayout runs. initViews disables
	 * prev/next when it is empty.
	 */
	private List playList = new ArrayList();
	private boolean headsetNext = false;

	/** 进度条更新定时器 */
	private Timer progressTimer;
	/** 音频加载进度条 */
	ProgressBar loadingBar;
	/** 播放模式 */
	private ImageView playModeIcon;

	/**
	 * Chosen in initViews: the native picture path for type 2, the remote pic otherwise. Loaded by
	 * initPager.
	 */
	private String coverUrl;

	private SimpleDraweeView coverImage;

	private TextView titleView;

	private TextView timeView;

	private TextView downloadText;

	private ImageView downloadButton;

	/**
	 * Copied from the bean's type in initLayout; an invalid type sends the screen to the error
	 * layout.
	 */
	private int workType;

	private ImageView shareButton;

	/**
	 * Created lazily in onClick on the first download press, before startDownload or the confirm
	 * dialog can run.
	 */
	private MusicDownloader downloadManager;

	/**
	 * Cancels any previous timer first, so only one task ticks. A cancelled java.util.Timer cannot
	 * take new tasks, so a fresh Timer is built each time. The task runs at once and then every
	 * 500 ms on the timer's own thread.
	 */
	private void startProgressTimer() {
		ProgressTimerTask timerTask = new ProgressTimerTask(this);
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		progressTimer = new Timer();
		progressTimer.scheduleAtFixedRate(timerTask, 0, 500);
	}

	/**
	 * Refreshes the header for a new bean: title, cover, the three listeners, download icon and
	 * praise state. A null bean changes nothing. The download key reads currentBean rather than
	 * bean, so callers set currentBean first and pass it in.
	 */
	void bindBean(PlayBean bean) {

		if (bean != null) {
			titleView.setText(bean.getName());
			// Type 2 marks a local work with a native picture path. loadCover itself branches on
			// currentBean's type, not on this bean's type.
			if (bean.getType() == 2) {
				loadCover(bean.getNativePicPath());
			} else {
				loadCover(bean.getPic());
			}
			if (infoListener != null) {
				infoListener.onBeanChanged(bean);
			}
			if (lyricListener != null) {
				lyricListener.onBeanChanged(bean);
			}
			if (commentListener != null) {
				commentListener.onBeanChanged(bean);
			}
			RecorderBean rb = new RecorderBean();
			// Radio items are looked up under an "r_"-prefixed id, so equal ids give
			// different download keys for radio and non-radio items. initViews and startDownload
			// must build the key the same way.
			if (currentBean.getIsRadio() == 1) {
				rb.setId("r_" + currentBean.getId());
			} else {
				rb.setId(currentBean.getId());
			}

			// The not-downloaded branch resets the label to "下载", which is the exact text
			// startDownload treats as ready to start.
			if (AppUtils.isItemDownloaded(rb, this)) {
				downloadButton.setImageResource(R.drawable.downloaded);
			} else {
				downloadButton.setImageResource(R.drawable.download);
				downloadText.setText("下载");
			}

			// Only the value 1 checks the button here, whereas setPraiseState treats any positive
			// value as praised. For example, 2 leaves this button unchecked but sends true from
			// setPraiseState.
			if (bean.getIsPraise() == 1) {
				praiseButton.setChecked(true);
			} else {
				praiseButton.setChecked(false);
			}
			logError("SongPlayPagerActivity", "什么鬼：" + bean.toString());
			if (bean.getAlbumId() != null && !bean.getAlbumId().equals("")) {
			}
		}
	}

	final void setPraiseState(PraiseButton btn, PlayBean bean) {
		if (bean.getIsPraise() > 0) {
			btn.sendPraiseState(true);
		} else {
			btn.sendPraiseState(false);
		}
	}

	@SuppressWarnings("deprecation")
	private void loadCover(String cover) {
		logError("SongPlayPagerActivity", cover + "：图片路径");
		String param = "";
		if (currentBean.getType() == 2) {
			param = "file://" + cover;
		} else {
			param = cover + "?imageView2/2/w/400/h/400";
		}
		ImageViewUtil.loadImage(coverImage, param);
		coverImage.setAlpha(15);
	}

	/**
	 * Uses the error layout when there is no bean, when sortIndex is 101, or when the type is
	 * invalid. There only backButton is bound and every other view stays null, which is why the
	 * event handlers check for null.
	 */
	private void initLayout() {
		this.currentBean = MusicPlayer.getCurrentBean();
		if (currentBean == null || currentBean.getSortIndex() == 101) {
			setContentView(R.layout.error_layout);
			backButton = (ImageView) findViewById(R.id.img_song_back);
			backButton.setOnClickListener(this);
		} else {
			logError("SongPlayPagerActivity", "playbean.getWorkType() : "
					+ currentBean.getSortIndex());
			workType = currentBean.getType();
			if (!PlayBean.isValidType(workType)) {
				setContentView(R.layout.error_layout);
				backButton = (ImageView) findViewById(R.id.img_song_back);
				backButton.setOnClickListener(this);
			} else {
				setContentView(R.layout.activity_song_play_pager);
				initViews();
			}
		}
	}

	/**
	 * Runs only after initLayout has confirmed that currentBean is non-null and valid. The order
	 * matters: coverUrl and viewPager must be set before initPager runs at the end.
	 */
	private void initViews() {

		findViewById(R.id.buttom).setOnClickListener(this);
		findViewById(R.id.btn_play_list).setOnClickListener(this);
		findViewById(R.id.play_mode_container).setOnClickListener(this);

		playModeIcon = (ImageView) findViewById(R.id.play_mode_icon);
		// The mode values 0, 1 and 2 map to the single, shuffle and order icons.
		// onEventMainThread(IntValue) uses the same mapping.
		if(MusicPlayer.getPlayMode() == 0)
			playModeIcon.setImageResource(R.drawable.singleplaybtn);
		else if(MusicPlayer.getPlayMode() == 1)
			playModeIcon.setImageResource(R.drawable.shuffleplaybtn);
		else if(MusicPlayer.getPlayMode() == 2)
			playModeIcon.setImageResource(R.drawable.orderplaybtn);

		headerLayout = (RelativeLayout) findViewById(R.id.song_play_header);
		coverImage = (SimpleDraweeView) findViewById(R.id.thumb_cover);
		if (currentBean.getType() == 2) {
			coverUrl = currentBean.getNativePicPath();
		} else {
			coverUrl = currentBean.getPic();
		}
		controlLayout = (RelativeLayout) findViewById(R.id.song_play_header_background);
		controlLayout.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.img_song_back);
		backButton.setOnClickListener(this);
		reportButton = (ImageView) findViewById(R.id.play_more);
		reportButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.song_play_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);

		currentTimeView = (TextView) findViewById(R.id.tv_cur_time);
		totalTimeView = (TextView) findViewById(R.id.tv_total_time);
		seekBar = (SeekBar) findViewById(R.id.song_play);
		seekBar.setOnSeekBarChangeListener(this);
		// The seek bar and current-time label are primed from MusicPlayer only for status 5. Other
		// statuses leave them at layout defaults until the timer updates them.
		if (currentBean.getStatus() == 5) {
			int pos = (100 * MusicPlayer.getDuration())
					/ MusicPlayer.getCurrentPosition();
			seekBar.setProgress(pos);
			logError("SongPlayPagerActivity", MusicPlayer.getDuration() + "");
			currentTimeView.setText(AppUtils.formatMillisAsClock(MusicPlayer
					.getDuration()));
		}
		totalTimeView.setText(AppUtils.formatMillisAsClock(MusicPlayer
				.getCurrentPosition()));

		playToggle = (ToggleButton) findViewById(R.id.toggle_play);
		playToggle.setOnClickListener(this);
		if (MusicPlayer.isPlaying()) {
			playToggle.setChecked(true);
		} else {
			playToggle.setChecked(false);
		}
		loadingBar = (ProgressBar) findViewById(R.id.pb_song_play_loading);
		// Status 4 shows the loader, just as the status 4 event does.
		if (currentBean.getStatus() == 4) {
			loadingBar.setVisibility(View.VISIBLE);
		}
		nextButton = (Button) findViewById(R.id.btn_next_play);
		prevButton = (Button) findViewById(R.id.btn_pre_play);

		// With an empty playlist the buttons get no click listener and are marked unclickable, so
		// their onClick cases never fire.
		if (playList.size() == 0) {
			nextButton.setBackgroundResource(R.drawable.btn_next_color);
			nextButton.setClickable(false);
			prevButton.setBackgroundResource(R.drawable.btn_pre_color);
			prevButton.setClickable(false);
		} else {
			nextButton.setOnClickListener(this);
			prevButton.setOnClickListener(this);
		}

		titleView = (TextView) findViewById(R.id.song_play_title);
		timeView = (TextView) findViewById(R.id.song_time);

		if (currentBean != null) {
			titleView.setText(currentBean.getName());
		}

		// The timer starts here only if audio is already playing. Otherwise a status 0 event or
		// the play toggle starts it later.
		if (MusicPlayer.isPlaying()) {
			startProgressTimer();
		}

		praiseButton = (PraiseButton) findViewById(R.id.play_like);
		if (currentBean.getIsPraise() == 1) {
			praiseButton.setChecked(true);
		} else {
			praiseButton.setChecked(false);
		}
		praiseButton.setOnClickListener(this);
		addButton = (ImageView) findViewById(R.id.send_song_btn);
		addButton.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		downloadButton = (ImageView) findViewById(R.id.btn_download);
		downloadButton.setOnClickListener(this);
		downloadText = (TextView) findViewById(R.id.tv_download);

		// Builds the download key the same way bindBean does, with the "r_" prefix for radio
		// items.
		RecorderBean rb = new RecorderBean();
		if (currentBean != null) {
			if (currentBean.getIsRadio() == 1) {
				rb.setId("r_" + currentBean.getId());
			} else {
				rb.setId(currentBean.getId());
			}
		}

		if (AppUtils.isItemDownloaded(rb, this)) {
			downloadButton.setImageResource(R.drawable.downloaded);
		} else {
			downloadButton.setImageResource(R.drawable.download);
			downloadText.setText("下载");
		}

		initPager();
	}

	/**
	 * Maps action 1 to report kind 1 and any other value to kind 2. The response goes to
	 * dataCallback.
	 */
	final void toggleFavorite(int action) {

		logError("SongPlayPagerActivity",
				"playbean.getId() : " + currentBean.getId());
		if (action == 1) {
			if (currentBean != null) {
				ApiRequests.reportOpus(this, currentBean.getId(), 1,
						dataCallback);
			}
		} else {
			if (currentBean != null) {
				ApiRequests.reportOpus(this, currentBean.getId(), 2,
						dataCallback);
			}
		}
	}

	/**
	 * The SongInfoFragment page goes first only when the bean has a non-empty album id and its
	 * type isn't 1. In that case the pager opens at index 1, so SongPlayFragment still shows
	 * first. For example, albumId "12" with type 0 gives [info, play, lyrics] opening at 1; an
	 * empty albumId gives [play, lyrics] opening at 0. An offscreen limit of 3 keeps every page
	 * alive.
	 */
	private void initPager() {
		loadCover(coverUrl);
		logError("SongPlayPagerActivity", currentBean.toString());

		Bundle b1 = new Bundle();
		detailFragment = new SongPlayFragment();
		detailFragment.setArguments(b1);

		Bundle b3 = new Bundle();
		commentFragment = new LyricsFragment();
		commentFragment.setArguments(b3);

		lyricFragment = new SongInfoFragment();

		fragmentManager = getSupportFragmentManager();
		if (currentBean.getAlbumId() != null
				&& !currentBean.getAlbumId().equals("")
				&& currentBean.getType() != 1) {
			fragments.add(lyricFragment);
		}
		fragments.add(detailFragment);
		fragments.add(commentFragment);
		pagerAdapter = new FragmentListPagerAdapter(this, fragmentManager, fragments);

		if (currentBean.getAlbumId() != null
				&& !currentBean.getAlbumId().equals("")
				&& currentBean.getType() != 1) {
			viewPager.setOffscreenPageLimit(3);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(1);
		} else {
			viewPager.setOffscreenPageLimit(3);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(0);
		}

		viewPager.addOnPageChangeListener(this);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
		pageIndicator.setViewPager(viewPager);
	}

	/**
	 * Converts the bean with MusicPlayer.toSong and builds the same prefixed key as bindBean.
	 * onClick creates downloadManager before calling this method or showing the confirm dialog.
	 */
	final void startDownload() {

		final RecorderBean recorder = MusicPlayer.toSong(currentBean);
		logError("SongPlayPagerActivity", recorder.toString());

		RecorderBean rb = new RecorderBean();
		rb.setId(recorder.getId());

		if (currentBean.getIsRadio() == 1) {
			rb.setId("r_" + recorder.getId());
		}
		if (recorder != null) {
			if (!AppUtils.isItemDownloaded(rb, this)) {
				logError("SongPlayPagerActivity", "正在下载");
				// The label text acts as the download state. The "下载中" check must come before the
				// plain "下载" check, because "下载中" contains "下载" and a running download would
				// otherwise start again. A label containing "缓存" is treated as failed and reset to
				// ready.
				if (downloadText.getText().toString().contains("缓存")) {

					ToastUtil.showShortToast("下载失败请检查网络");
					downloadText.setText("下载");
				} else if (downloadText.getText().toString().contains("下载中")) {
					ToastUtil.showShortToast("正在下载中");
				} else if (downloadText.getText().toString().contains("下载")) {
					ToastUtil.showShortToast("开始下载");
					downloadText.setText("下载中");

					downloadButton.setTag(recorder.getId());
					rb.setIsWhat(currentBean.getSortIndex());
					downloadManager.downloadWithProgress(this, recorder,
							downloadText, downloadButton);
				}

			} else {
				ToastUtil.showShortToast("作品已下载");
			}
		} else {
			ToastUtil.showShortToast("下载出错");
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * With three pages, 0 is info, 1 is play and 2 is lyrics. With two pages, 0 is play and 1 is
	 * lyrics. Each page fires its own tracking events; any other page count fires nothing.
	 */
	@Override
	public void onPageSelected(int position) {
		if (fragments.size() == 3) {
			if (position == 0) {
				EventTracker.onEvent(PlayPageIds.playPage03);
			} else if (position == 1) {
				MobclickAgent.onEvent(this, "Songpage_sliptopic_times");
			} else {
				EventTracker.onEvent(PlayPageIds.playPage02);
			}
		} else if (fragments.size() == 2) {
			if (position == 0) {
				MobclickAgent.onEvent(this, "Songpage_sliptopic_times");
			} else if (position == 1) {
				MobclickAgent.onEvent(this, "Songpage_sliptoword_times");
				EventTracker.onEvent(PlayPageIds.playPage02);
			}
		}
	}

	/**
	 * The fragments register here to receive each bean that bindBean shows. Registering null stops
	 * the notifications.
	 */
	public void setInfoListener(PlayBeanListener infoListener) {
		this.infoListener = infoListener;
	}

	public void setLyricListener(PlayBeanCallback lyricListener) {
		this.lyricListener = lyricListener;
	}

	public void setCommentListener(PlayBeanReceiver commentListener) {
		this.commentListener = commentListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share:
			// Local works (type 2) can't be shared. Radio items are shared with count 5 and others
			// with count 0. The author goes into the title field, the name into album and the id
			// into artist.
			if (currentBean.getType() == 2) {
				ToastUtil.showShortToast("本地音乐不能分享哦");
			} else {
				if (currentBean != null) {
					if (currentBean.getIsRadio() == 1) {
						MediaItemBean rb = new MediaItemBean();
						rb.setCount(5);
						rb.setTotal(0);
						rb.setCover(currentBean.getPic());
						rb.setTitle(currentBean.getAuthor());
						rb.setAlbum(currentBean.getName());
						rb.setArtist(currentBean.getId());
						ShareUtils.shareTo(this, rb);
					} else {
						// 处理转成MediaItemBean
						MediaItemBean rb = new MediaItemBean();
						rb.setCount(0);
						rb.setTotal(0);
						rb.setCover(currentBean.getPic());
						rb.setTitle(currentBean.getAuthor());
						rb.setAlbum(currentBean.getName());
						rb.setArtist(currentBean.getId());
						ShareUtils.shareTo(this, rb);
					}
				}
			}
			break;

		case R.id.btn_download:
			// Downloading requires login. Network type 1 downloads at once; every other value goes
			// through the confirm dialog first, which continues through ConfirmClickListener.
			// Analytics fire only when the type is not 0.
			if (!PreferenceStore.isOnLogin()) {
				AppUtils.showLoginDialog(this);
				break;
			}
			EventTracker.onEvent(PlayPageIds.playPage07);

			int nt = NetworkType.getNetworkType(this);
			if (nt != 0) {
				if (nt == 1) {
					MobclickAgent.onEvent(this, "Outoffline_Wifi_Download");
				} else {
					MobclickAgent.onEvent(this, "Outoffline_ISP_Download");
				}
			}
			if (downloadManager == null) {
				downloadManager = new MusicDownloader();
			}

			if (nt == 1) {
				startDownload();
			} else {

				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("您当前处于非WiFi环境，继续缓存可能会产生流量费用!是否继续下载？")
						.setPositiveButton("继续",
								new ConfirmClickListener(this))
						.setNegativeButton("取消", null).show();
			}
			break;

		case R.id.send_song_btn:
			// The next screen receives a RecorderBean holding only the song id, under the "bean"
			// extra.
			Intent intent = new Intent(this, NewSongActivity.class);
			RecorderBean recorder = new RecorderBean();
			if (currentBean != null) {
				recorder.setId(currentBean.getId());
			}

			intent.putExtra("bean", recorder);
			startActivity(intent);

			break;

		case R.id.btn_play_list:
			popupMenu = new PlaylistPopup(this);
			popupMenu.show();
			break;

		case R.id.img_song_back:
			finish();
			break;
		case R.id.play_mode_container:

			new PlayModePopup(this).show(playModeIcon);
			break;
		case R.id.toggle_play:
			// The click has already flipped the toggle, so checked means the user asked to play.
			// Statuses other than 5 and 2 show the loader and call
			// MusicPlayer.playWithMobileWarning; statuses 5 and 2 seek to 0 and restart the timer.
			// Unchecking while playing seeks to 0 and cancels the timer.
			if (playToggle.isChecked()) {
				if (currentBean.getStatus() != 5
						&& currentBean.getStatus() != 2) {
					loadingBar.setVisibility(View.VISIBLE);
					
					MusicPlayer.playWithMobileWarning(currentBean, playCallback, this);

				} else {
					MusicPlayer.seekTo(0);
					startProgressTimer();
				}

			} else {
				if (MusicPlayer.isPlaying()) {
					MusicPlayer.seekTo(0);
					if (progressTimer != null) {
						progressTimer.cancel();
					}
				}
			}
			break;
		case R.id.btn_next_play:

			// On a mobile connection with MyApp.featureEnabled, a dialog asks first. Otherwise the
			// next song plays at once. A null result means there is no next song; the break then
			// skips the tracking event.
			if (AppUtils.isMobileConnected(this) && MyApp.featureEnabled) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("当前为流量上网，是否继续听歌？")
						.setPositiveButton("确认", new NextSongClickListener(this))
						.setNegativeButton("取消",
								new HideViewDialogListener(this)).show();
			} else {
				PlayBean bean = MusicPlayer.playNext(this, playCallback);
				if (bean != null) {
					currentBean = bean;
					loadingBar.setVisibility(View.VISIBLE);
					bindBean(currentBean);
				} else {
					ToastUtil.showShortToast("已经是最后一首了");
					break;
				}
			}
			EventTracker.onEvent(PlayPageIds.playPage10);
			break;

		case R.id.btn_pre_play:
			if (AppUtils.isMobileConnected(this) && MyApp.featureEnabled) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("当前为流量上网，是否继续听歌？")
						.setPositiveButton("确认", new PreviousSongClickListener(this))
						.setNegativeButton("取消",
								new HideViewDialogListener(this)).show();
			} else {
				// A null result leaves the screen unchanged and skips tracking without a message,
				// unlike the next-song case.
				PlayBean bean = MusicPlayer.playPrevious(this, playCallback);
				if (bean == null) {
					break;
				}
				currentBean = bean;
				loadingBar.setVisibility(View.VISIBLE);
				bindBean(currentBean);
			}
			EventTracker.onEvent(PlayPageIds.playPage10);
			break;

		case R.id.play_like:
			logError("SongPlayPagerActivity", praiseButton.isChecked() + "状态");
			if (!PreferenceStore.isOnLogin()) {
				AppUtils.showLoginDialog(this);
				praiseButton.setChecked(false);
				break;
			}

			// Local works (type 2) are never praised; the animation and the request are skipped.
			if (currentBean.getType() == 2) {
				break;
			}
			praiseButton.playPraiseAnimation();
			// The request toggles the praise: action 1 praises, and 0 undoes it when isPraise is
			// positive. The type is 3 for radio items or types 30 and 31, otherwise 0.
			// PlayStateListener receives the result.
			int action = 1;
			int type = 0;
			if (currentBean.getIsPraise() > 0) {
				action = 0;
			}

			logError("SongPlayPagerActivity", "playbean.getIsRadio() : "
					+ currentBean.getIsRadio());
			if (currentBean.getIsRadio() != 0 || currentBean.getType() == 30
					|| currentBean.getType() == 31) {
				type = 3;
			}

			PraiseHelper.praise(this, currentBean.getId(), action, type, new PlayStateListener(
					this));
			break;

		case R.id.play_more:
			// Without login, the report menu is replaced by the login dialog. With login, it
			// offers two report items, for the work and for its cover.
			if (PreferenceStore.isOnLogin()) {
				ActionSheetDialog actionSheetDialog = new ActionSheetDialog(
						this).build().setTitle("选项").setCancelable(true)
						.setCanceledOnTouchOutside(true);

				actionSheetDialog.addItem("举报此作品", ActionSheetColor.Blue,
						new ReportWorkDialogListener(this));

				actionSheetDialog.addItem("举报此封面", ActionSheetColor.Blue,
						new ReportCoverDialogListener(this)).show();

			} else {
				AppUtils.showLoginDialog(this);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// playList must be set before initLayout, because initViews reads its size.
		// OutOfMemoryError during inflation is caught, so the activity stays open with whichever
		// views were bound before the failure.
		super.onCreate(savedInstanceState);
		playList = MusicPlayer.playlist;
		try {

			initLayout();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer so its task stops ticking after the activity is gone.
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		EventTracker.onEvent(PlayPageIds.playPage01);
		super.onDestroy();
	}

	/**
	 * These helpers are built during construction, before onCreate, and each one is given this
	 * activity.
	 */
	LorResponseHandler dataCallback = new ReportResponseHandler(this);

	PlayCallback playCallback = new SongPlayCallback(this);

	Handler handler = new ProgressHandler(this);

	/**
	 * Maps the player status to the UI. Status 0 hides the loader, checks the toggle, starts the
	 * timer and rebinds from MusicPlayer's current bean. Status 1 cancels the timer and unchecks
	 * the toggle. Statuses 2 and 5 only uncheck it. Status 4 shows the loader. Status 3 only logs.
	 * The popup is refreshed before the null check, so it updates even on the error layout.
	 */
	public void onEventMainThread(PlayBean event) {

		if (popupMenu != null) {
			popupMenu.updateModeDisplay();
		}
		// The error layout binds none of the views below.
		if (playToggle == null) {
			return;
		}
		switch (event.getStatus()) {
		case 5:
			playToggle.setChecked(false);
			break;

		case 0:
			loadingBar.setVisibility(View.GONE);
			playToggle.setChecked(true);
			startProgressTimer();
			currentBean = MusicPlayer.getCurrentBean();
			bindBean(currentBean);
			break;

		case 1:
			if (progressTimer != null) {
				progressTimer.cancel();
			}
			playToggle.setChecked(false);
			break;

		case 2:
			playToggle.setChecked(false);
			break;

		case 4:
			loadingBar.setVisibility(View.VISIBLE);
			playToggle.setChecked(false);
			break;

		case 3:
			logError("SongPlayPagerActivity", "出错了！！");
			break;
		}
	}

	/**
	 * Updates the mode icon with the same 0, 1 and 2 mapping as initViews. The error layout has no
	 * icon, hence the null checks.
	 */
	public void onEventMainThread(IntValue value) {
		switch (value.getValue()) {
		case 2:

			if (playModeIcon != null)
				playModeIcon.setImageResource(R.drawable.orderplaybtn);
			break;
		case 0:
			if (playModeIcon != null)
				playModeIcon.setImageResource(R.drawable.singleplaybtn);
			break;
		case 1:
			if (playModeIcon != null)
				playModeIcon.setImageResource(R.drawable.shuffleplaybtn);
			break;
		}
	}

	public void onEventMainThread(String action) {
		// Every String event hides the loader, if bound. Only "headset_nextsong" sets the flag.
		if (loadingBar != null)
			loadingBar.setVisibility(View.GONE);
		if (action.equals("headset_nextsong")) {
			this.headsetNext = true;
		}
	}

	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {

	}

	/**
	 * Seeks only while playing or in status 5 or 2. The loader shown here stays up until a String
	 * event or a status 0 event hides it.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		switch (arg0.getId()) {
		case R.id.song_play:
			if (MusicPlayer.isPlaying()
					|| currentBean.getStatus() == 5
					|| currentBean.getStatus() == 2) {
				loadingBar.setVisibility(View.VISIBLE);
				MusicPlayer.seekToPercent(arg0.getProgress());
			}
			break;
		}
	}

}
