/*
 * Shows the player screen for the current play item and drives play, pause, seek, previous/next,
 * praise, share and report actions. onCreate reads the current item and shared list from
 * PlayerManager, picks a layout, and for full-screen items creates a LocalSongPlayer and calls
 * initViews. After that, state arrives as PlayBean and String events through EventBus on the main
 * thread, and those handlers update the fields isPlaying and pendingPlay that onClick and
 * onStopTrackingTouch read. A 500 ms Timer runs while playing, and the screen registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.solnelix.lor.play;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.dao.PlayDao;
import com.solnelix.lor.message.MessageBus;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LoginUtils;
import com.solnelix.lor.utils.NetworkUtils;
import com.solnelix.lor.utils.PageTracker;
import com.solnelix.lor.utils.ShareUtils;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.CirclePageIndicator;
import com.solnelix.lor.widget.SheetItemColor;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;

public class PlaySongActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
	private TextView titleView;
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	ProgressBar progressBar;

	ToggleButton playToggle;// 播放/暂停
	ToggleButton praiseToggle;// 点赞

	TextView currentTimeView;
	TextView durationView;
	SeekBar seekBar;
	
	private String picUrl;

	/**
	 * True while nothing has been started yet or playback was dropped. A play click then fetches
	 * or starts the item instead of toggling the player, and seeking is ignored.
	 */
	private boolean pendingPlay;
	private boolean isPlaying;
	private Timer timer;

	private PlayBean currentBean;
	private ArrayList<PlayBean> playList = new ArrayList<PlayBean>();
	/**
	 * Position in playList; kept in step with PlayerManager.b whenever prev/next changes it.
	 */
	private int playIndex = 0;

	private int type;
	private ImageView backButton;
	private Button shareButton;

	private View moreButton;// 更多
	private String author;// 作者
	private String beatName;// 节奏组名称
	private String lyric;
	private String lyricLink;
	/**
	 * Holds the info fragment at page 0 and the lyric fragment at page 1, the order onPageSelected
	 * relies on.
	 */
	private ArrayList fragments = new ArrayList();
	private SongPagerAdapter pagerAdapter;

	SongChangeListener songChangeListener;
	private PlayListListener playListListener;
	private PlayerListener playerListener;

	SongPlayer songPlayer;

	private Button nextButton;
	private Button prevButton;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes first so the onEventMainThread handlers receive events even on the
		// short layouts, where initViews never runs.
		EventBus.getDefault().register(this);
		currentBean = PlayerManager.e();
		playList = PlayerManager.a;
		if (currentBean != null) {
			// A k() of 1, or a null currentBean, shows the plain origin layout with only the back
			// button wired. playToggle then stays null, which is why both event handlers return
			// early on null.
			type = currentBean.k();
			if (type == 1) {
				setContentView(R.layout.activity_playsong_origin);
				backButton = (ImageView) findViewById(R.id.back_button);
				backButton.setOnClickListener(this);
			} else {
				setContentView(R.layout.activity_playsong);
				if (type == 2) {
					author = LoginUtils.d();
					picUrl=currentBean.j();
					lyric = currentBean.a();
				} else {
					author = currentBean.f();
					picUrl = currentBean.g();
					beatName = currentBean.c();
					lyricLink = currentBean.b();
				}
				// The player must exist and isPlaying/pendingPlay must be set before initViews,
				// which reads both and may call songPlayer.b().
				songPlayer = new LocalSongPlayer();
				// If c() reports true, the progress timer starts at once; otherwise the screen
				// waits for a play click or a state event.
				if (songPlayer.c()) {
					startTimer();
					isPlaying = true;
				} else {
					isPlaying = false;
					pendingPlay = true;
				}
				initViews();
				SongInfoCallback songInfoCallback = new SongInfoCallback(this);
				MessageBus.c(currentBean.d(), songInfoCallback);
			}
		} else {
			setContentView(R.layout.activity_playsong_origin);
			backButton = (ImageView) findViewById(R.id.back_button);
			backButton.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (timer != null) {
			timer.cancel();
		}
		com.umeng.analytics.MobclickAgent.onEvent(this, "Songpage_enter_times");
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	private void setPraise(final int state, String id, final ToggleButton toggle) {
		PraiseCallback songPraiseCallBack = new PraiseCallback(this, state, toggle);
		// 设置点赞状态
		PlayDao.b(id, state, songPraiseCallBack);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.play_seek:
			if (!pendingPlay) {
				playToggle.setClickable(false);
				progressBar.setVisibility(View.VISIBLE);
				songPlayer.a(seekBar.getProgress());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private void loadSongDetail(SongBean bean) {
		DetailCallback songDetailBackListener = new DetailCallback(this, bean);
		MessageBus.b(bean.l(), songDetailBackListener);
	}

	/**
	 * Static bridges that let the callback classes reach the private loadSongDetail and
	 * addToQueue.
	 */
	static void access$1100(PlaySongActivity activity, SongBean bean) {
		activity.loadSongDetail(bean);
	}

	static void access$1200(PlaySongActivity activity, String url, SongBean bean) {
		activity.addToQueue(url, bean);
	}

	/**
	 * @Description:将网上的歌曲添加到播放队列
	 */
	private void addToQueue(String url, SongBean bean) {
		PlayBean playSongBean = new PlayBean();
		playSongBean.g(bean.l());
		playSongBean.h(bean.h());
		playSongBean.j(bean.j());
		playSongBean.i(bean.r());
		playSongBean.k(url);
		playSongBean.a(1);
		playSongBean.b(0);
		playSongBean.b(bean.E());
		playSongBean.c(bean.v());
		playSongBean.d(bean.b());
		playSongBean.e(bean.r());
		songPlayer.a(playSongBean);
	}

	final void setFavorite(int collect) {
		// Maps collect 1 to request value 1 and every other value to 2, always for the item
		// PlayerManager.e() returns at call time.
		if (collect == 1) {
			PlayDao.a(PlayerManager.e().d(), 1, collectCallback);
		} else {
			PlayDao.a(PlayerManager.e().d(), 2, collectCallback);
		}
	}

	/**
	 * Created with the activity instance so ProgressTask, which gets this activity, has a handler
	 * ready before the timer starts.
	 */
	Handler handler = new UpdateHandler(this);

	private void initViews() {
		moreButton = findViewById(R.id.more_button);
		// Items of type 2 get no report menu; they also get no praise listener and cannot be
		// shared.
		if(type==2){
			moreButton.setVisibility(View.GONE);
		}
		moreButton.setOnClickListener(this);
		android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
		viewPager = (ViewPager) findViewById(R.id.song_pager);
		playToggle = (ToggleButton) findViewById(R.id.playsong_play);
		playToggle.setOnCheckedChangeListener(this);
		playToggle.setOnClickListener(this);
		if (isPlaying) {
			playToggle.setChecked(true);
		} else {
			playToggle.setChecked(false);
		}
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.button_next);
		prevButton = (Button) findViewById(R.id.button_prev);
		progressBar = (ProgressBar) findViewById(R.id.song_progressbar);
		// An l() of 4 shows the spinner and locks the play toggle until a later event clears them.
		if (currentBean.l() == 4) {
			progressBar.setVisibility(View.VISIBLE);
			playToggle.setClickable(false);
		}
		// With an empty list, prev and next get the unable drawables and no click listener, so
		// they never reach onClick. Otherwise playIndex resumes from PlayerManager.b.
		if (playList.size() == 0) {
			nextButton.setBackgroundResource(R.drawable.caihe_queue_highlight_next_unable);
			nextButton.setClickable(false);
			prevButton.setBackgroundResource(R.drawable.caihe_queue_highlight_before_unable);
			prevButton.setClickable(false);
		} else {
			nextButton.setBackgroundResource(R.drawable.caihe_queue_highlight_next_disable);
			prevButton.setBackgroundResource(R.drawable.caihe_queue_highlight_before_disable);
			prevButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);
			playIndex = PlayerManager.b;
		}
		praiseToggle = (ToggleButton) findViewById(R.id.playsong_praise);
		shareButton = (Button) findViewById(R.id.playsong_share);
		if(type!=2){
			praiseToggle.setOnClickListener(this);
		}
		shareButton.setOnClickListener(this);
		if (currentBean != null) {
			if (currentBean.i() == 1) {
				praiseToggle.setChecked(true);
			}
		}
		titleView = (TextView) findViewById(R.id.playsong_title);
		if (currentBean != null) {
			if (currentBean.e() != null) {
				titleView.setText(currentBean.e());
			}
		}
		currentTimeView = (TextView) findViewById(R.id.start_time);
		seekBar = (SeekBar) findViewById(R.id.play_seek);
		seekBar.setOnSeekBarChangeListener(this);
		durationView = (TextView) findViewById(R.id.end_time);
		// Resumes the display for an l() of 5. For example, d() of 30000 and b() of 120000 give
		// progress 30000*100/120000 = 25 on the seek bar. pendingPlay is cleared so seeking works
		// right away.
		if (currentBean.l() == 5) {
			durationView.setText(PageTracker.a(songPlayer.b()));
			int progress = PlayerManager.d() * 100 / songPlayer.b();
			seekBar.setProgress(progress);
			currentTimeView.setText(PageTracker.a(PlayerManager.d()));
			pendingPlay = false;
		}

		Bundle args = new Bundle();
		args.putString("author", author);
		args.putString("pic", picUrl);
		args.putString("beat", beatName);
		args.putInt("type", type);
		SongInfoFragment infoFragment = new SongInfoFragment();
		infoFragment.setArguments(args);

		Bundle lyricArgs = new Bundle();
		lyricArgs.putString("lyricLink", lyricLink);
		lyricArgs.putString("lyric", lyric);
		lyricArgs.putInt("type", type);
		LyricFragment lyricFragment = new LyricFragment();
		lyricFragment.setArguments(lyricArgs);

		fragments.add(infoFragment);
		fragments.add(lyricFragment);
		pagerAdapter = new SongPagerAdapter(fragmentManager, fragments);
		// A limit of 2 keeps both pages alive, so swiping does not recreate the lyric or info
		// fragment.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.a(viewPager);
	}

	private void playNext() {
		// Wraps from the end to the start. With 3 items and playIndex 2, the index is set to -1
		// and then incremented to 0. With an empty list, 0 is neither equal to -1 nor below it, so
		// nothing happens.
		if (playIndex == playList.size() - 1) {
			playIndex = -1;
		}
		if (playIndex < playList.size() - 1) {
			prevButton.setBackgroundResource(R.drawable.caihe_queue_highlight_before_disable);
			prevButton.setClickable(true);
			playIndex++;
			PlayerManager.b = playIndex;
			PlayBean bean = playList.get(playIndex);
			titleView.setText(bean.e());
			if (playListListener != null) {
				String link = "";
				if (bean.k() == 2) {
					link = bean.j();
				} else {
					link = bean.g();
				}
				// For type 2 the link passed on is j(); every other type passes g(), as in the
				// prev branch.
				playListListener.a(bean.f(), link, bean.c(), bean.k());
			}
			PlayerManager.b();
			// Types 2 and 3 go straight to PlayerManager.a. Other types show the spinner and fetch
			// the item through MessageBus with songCallback first.
			if (bean.k() == 2) {
				PlayerManager.a(bean);
			} else if (bean.k() == 3) {
				PlayerManager.a(bean);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				MessageBus.c(bean.d(), songCallback);
			}
		}
	}

	private void startTimer() {
		// Cancelling the old Timer before making a new one keeps a single ProgressTask firing
		// every 500 ms, starting immediately.
		ProgressTask task = new ProgressTask(this);
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(task, 0, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		case R.id.more_button:
			// Without LoginUtils.l(), more, share and praise all call PageTracker.b(this) instead
			// of acting.
			if (LoginUtils.l()) {
				new ActionSheetDialog(this).a().a("选项").a(false).b(false)
						.a("举报此作品", SheetItemColor.Blue, new ReportSongListener(this))
						.a("举报此封面", SheetItemColor.Blue, new ReportCoverListener(this)).b();
			} else {
				PageTracker.b(this);
			}
			break;
		case R.id.playsong_share:
			if (PlayerManager.e().k() == 2) {
				ToastUtil.a("本地音乐不能分享哦");
			} else {
				if (LoginUtils.l()) {
					ShareUtils.a(this, PlayerManager.e().g(), "作者：" + PlayerManager.e().f(), PlayerManager.e()
							.d(), PlayerManager.e().e());
				} else {
					PageTracker.b(this);
				}
			}
			break;
		case R.id.playsong_praise:
			if (LoginUtils.l()) {
				if (PlayerManager.e().k() != 2) {
					// The toggle has already flipped by the time onClick runs, so checked sends
					// praise state 1 and unchecked sends 0. Without LoginUtils.l(), the toggle is
					// forced back to unchecked.
					final boolean isChecked = praiseToggle.isChecked();
					if (isChecked) {
						setPraise(1, PlayerManager.e().d(), praiseToggle);
						com.umeng.analytics.MobclickAgent.onEvent(this, "Songpage_praise_times");
					} else {
						setPraise(0, PlayerManager.e().d(), praiseToggle);
						com.umeng.analytics.MobclickAgent.onEvent(this, "Songpage_canclepraise_times");
					}
				}
			} else {
				PageTracker.b(this);
				praiseToggle.setChecked(false);
			}
			break;
		case R.id.playsong_play:
			// isPlaying is flipped and the timer follows it before the player is touched, so the
			// button state changes even if the later fetch fails on no network.
			if (isPlaying) {
				isPlaying = false;
				if (timer != null) {
					timer.cancel();
				}
			} else {
				isPlaying = true;
				startTimer();
			}
			// From pendingPlay the item is started: songPlayer.a() for an l() of 5,
			// PlayerManager.a for type 2, and otherwise a network-checked MessageBus fetch.
			// Without pendingPlay, songPlayer.a() toggles the running player.
			if (pendingPlay) {
				// 之前是暂停的，当前是未播放的
				if (currentBean.l() == 5) {
					songPlayer.a();
				} else {
					if (type == 2) {
						PlayerManager.a(PlayerManager.e());
					} else {
						if (NetworkUtils.a(this)) {
							MessageBus.c(PlayerManager.e().d(), songCallback);
						} else {
							ToastUtil.a("当前网络不可用！");
						}
					}
				}
			} else {
				// 之前是播放，当前是暂停的
				songPlayer.a();
			}
			if (playerListener != null) {
				playerListener.a(isPlaying);
			}
			break;
		case R.id.button_prev:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Songpage_changesong_times");
			// Mirror of playNext. With 3 items and playIndex 0, the index becomes 3 and then
			// decrements to 2. With an empty list it stays 0 and the step is skipped.
			if (playIndex == 0) {
				playIndex = playList.size();
			}
			if (playIndex > 0) {
				nextButton.setBackgroundResource(R.drawable.caihe_queue_highlight_next_disable);
				nextButton.setClickable(true);
				playIndex--;
				PlayerManager.b = playIndex;
				PlayBean bean = playList.get(playIndex);
				titleView.setText(bean.e());
				if (playListListener != null) {
					String link = "";
					if (bean.k() == 2) {
						link = bean.j();
					} else {
						link = bean.g();
					}
					playListListener.a(bean.f(), link, bean.c(), bean.k());
				}
				PlayerManager.b();
				if (bean.k() == 2) {
					PlayerManager.a(bean);
				} else if (bean.k() == 3) {
					PlayerManager.a(bean);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					MessageBus.c(bean.d(), songCallback);
				}
			}
			break;
		case R.id.button_next:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Songpage_changesong_times");
			playNext();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		LogUtils.a("PlaySongActivity", "isChecked:" + isChecked);
	}

	/**
	 * greenrobot EventBus delivers methods named onEventMainThread on the UI thread, so views can
	 * be changed directly here.
	 */
	public void onEventMainThread(PlayBean bean) {
		if (playToggle == null) {
			return;
		}
		switch (bean.l()) {
		// State 0 marks playback as running: the spinner is hidden, the toggle is checked and
		// enabled, the timer restarts, and the listener gets a() with 2 for type 2 or b() with 1
		// otherwise.
		case 0:
			isPlaying = true;
			progressBar.setVisibility(View.GONE);
			playToggle.setChecked(true);
			pendingPlay = false;
			if (songChangeListener != null) {
				if (PlayerManager.e().k() == 2) {
					songChangeListener.a(PlayerManager.e().a(), 2);
				} else {
					songChangeListener.a(PlayerManager.e().b(), 1);
				}
			}
			playToggle.setClickable(true);
			startTimer();
			break;
		// State 1 leaves the toggle unchecked and unclickable, so only a later event can re-enable
		// it.
		case 1:
			isPlaying = false;
			pendingPlay = true;
			playToggle.setChecked(false);
			playToggle.setClickable(false);
			break;
		// State 2 resets the time text and the toggle only when a timer exists, but always
		// advances with playNext, which wraps to the first item at the end.
		case 2:
			if (timer != null) {
				timer.cancel();
				currentTimeView.setText(PageTracker.a(0));
				playToggle.setChecked(false);
				isPlaying = false;
			}
			playNext();
			break;
		// State 3 sets pendingPlay, so the next play click fetches or restarts the item instead of
		// toggling the player.
		case 3:
			progressBar.setVisibility(View.GONE);
			pendingPlay = true;
			if (timer != null) {
				timer.cancel();
			}
			playToggle.setClickable(true);
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(String message) {
		LogUtils.a("PlaySongActivity", "SongActivity收到了消息：" + message + "\tMusicUtils.isPlaying()" + PlayerManager.f());
		if (playToggle == null) {
			return;
		}
		// Any String event unlocks the toggle and hides the spinner set by seeking or loading.
		playToggle.setClickable(true);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageSelected(int position) {
		Log.e("PlaySongActivity", position + "位置");
		if (position == 0) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "Songpage_sliptopic_times");
		} else {
			com.umeng.analytics.MobclickAgent.onEvent(this, "Songpage_sliptoword_times");
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * @Description:歌曲变化
	 */
	public void setSongChangeListener(SongChangeListener listener) {
		this.songChangeListener = listener;
	}

	/**
	 * @Description:播放列表
	 */
	public void setPlayListListener(PlayListListener listener) {
		this.playListListener = listener;
	}

	/**
	 * @Description: 开始暂停播放控制
	 */
	public void setPlayerListener(PlayerListener listener) {
		this.playerListener = listener;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.a(this,"PlaySongActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.b(this, "PlaySongActivity");
	}

	/**
	 * Field initialisers run before onCreate, so both callbacks exist before setFavorite, play
	 * clicks or playNext use them.
	 */
	com.loopj.android.http.JsonHttpResponseHandler collectCallback = new CollectCallback(this);
	com.loopj.android.http.JsonHttpResponseHandler songCallback = new SongCallback(this);
	
}
