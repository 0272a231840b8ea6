/*
 * Shows one song's page: cover, author, tags, lyrics, praise list, play controls with a progress
 * bar, and a paged comment list with an input bar that supports mentions, plus cache, share,
 * follow and record actions. onCreate takes the song either from an opened link (the id after
 * "==") or from a serialized "bean" extra and sets launchMode. initViews then wires the views,
 * fills them through bindSongData, and sends the comment and song-info requests, whose callback
 * objects receive this activity. Player changes arrive through the onEventMainThread overloads,
 * which drive the play toggle, the wave animation and the 500 ms progress Timer in progressTimer.
 * The song, commentList and lastCommentId fields are shared between paging, binding and those
 * callbacks.
 */
package com.solnelix.lor.mainpager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.SearchLabelBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.message.PraiseBean;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.record.RecordLauncher;
import com.solnelix.lor.upload.MentionHelper;
import com.solnelix.lor.upload.PlayActionListener;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;
import com.solnelix.lor.widget.PraiseButton;
import com.solnelix.lor.widget.PullZoomView.PullToZoomListViewEx;
import com.solnelix.lor.widget.ActionSheetColor;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own click, layout and seek-bar listener, so most clickable views end up in
 * the single onClick switch keyed by view id.
 */
public class NewSongActivity extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener, SeekBar.OnSeekBarChangeListener {

	LinearLayout commentLayout;
	EditText commentEdit;
	View sendButton;
	PraiseButton praiseButton;
	private View offlineView;
	ToggleButton playToggle;
	private ToggleButton followToggle;
	private View followView;
	private TextView recordButton;
	TextView lyricsView;
	TextView descriptionView;
	private TextView countView;
	TextView timeView;
	private TextView accompanimentLabel;
	private TextView extraInfoView;
	View progressPanelView;
	SeekBar progressBar;
	private SimpleDraweeView coverImage;
	private SimpleDraweeView avatarImage;
	private TitlePlayWaveView playWaveView;
	private View tagDivider;
	private TextView tagsView;
	private View praiseListView;
	private com.solnelix.lor.musician.PraiseListHolder praiseHelper;
	private TextView cacheText;
	private ImageView cacheIcon;
	private TextView lyricsToggleView;
	/**
	 * Text put into lyricsView when the lyrics are expanded; the collapsed state shows a fixed
	 * prompt instead of it.
	 */
	String lyricsText;
	View commentEntry;
	View titleBar;
	View headerView;
	TextView titleView;
	com.solnelix.lor.comment.CommentAdapter commentAdapter;
	/**
	 * This list also holds the hot comments shown on top, which mentionHelper.countSelected counts.
	 */
	ArrayList commentList = new ArrayList();
	ArrayList pendingList = new ArrayList();
	/**
	 * Filled by bindSongData as HotSingerBean entries carrying only avatar and uid. It is passed
	 * to praiseHelper.init, and bindSongData clears and refills this same list in place rather
	 * than assigning a new one.
	 */
	private ArrayList praiseUsers = new ArrayList();
	/**
	 * Starts as an empty bean and is replaced in onCreate; in link mode only the id is set, so the
	 * other views stay at defaults until the song is bound again.
	 */
	RecorderBean song = new RecorderBean();
	/**
	 * Its getToCommentId value is sent as the reply target by sendComment.
	 */
	com.solnelix.lor.bean.CommentBean comment = new com.solnelix.lor.bean.CommentBean();
	/**
	 * Passed with each load-more request; the first-page request always sends 0 instead.
	 */
	long lastCommentId = 0;
	InputMethodManager inputMethodManager;

	/**
	 * onGlobalLayout raises this from 0 to 1 on its first call and ignores later calls.
	 */
	private int globalLayoutCount = 0;
	/**
	 * Set true right after a load-more request is sent, marking a page request as in flight.
	 */
	boolean loadingMore = false;
	boolean canLoadMore = true;

	private MentionHelper mentionHelper;
	int screenWidth;

	Handler handler = new NewSongHandler(this);
	ReportHandler reportHandler = new ReportHandler(this);

	/**
	 * Parsed from song.getBgId() in bindSongData and kept at its last value when that id is empty.
	 * Values 0 and 1 make the record button open the accompaniment list; any other value is used
	 * as the accompaniment id to record with.
	 */
	private int singerType = 0;
	/**
	 * When true, onResume posts message 4 to handler after a 500 ms delay.
	 */
	boolean resumeRefresh = false;

	/**
	 * 1 when opened from link data, 2 when opened with a "bean" extra, and 0 if onCreate got no
	 * intent; onDestroy and initViews branch on it.
	 */
	private int launchMode;
	private boolean lyricsExpanded;
	/**
	 * Created lazily on the first cache click, before either path that can lead to startDownload.
	 */
	private com.solnelix.lor.upload.MusicDownloader downloader;
	View bottomPanel;
	/**
	 * At most one timer is live: startProgressTimer cancels the old one before creating the next.
	 */
	Timer progressTimer;

	/**
	 * "\\s*" already matches every whitespace run, including tabs and line breaks, so all
	 * whitespace is removed; the other alternatives add nothing. Null gives "". The send path uses
	 * this to reject blank comments, e.g. " \n\t " becomes "" and shows a toast.
	 */
	public static String removeWhitespace(String input) {
		String result = "";
		if (input != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(input);
			result = m.replaceAll("");
		}
		return result;
	}

	/**
	 * Binds every view and listener, then calls bindSongData, requestComments and refreshSongInfo.
	 * The song must be settled before praiseHelper.init reads its id, and every view that
	 * bindSongData touches must already be found, so this order matters.
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		findViewById(R.id.song_share_btn).setOnClickListener(this);
		findViewById(R.id.song_list_btn).setOnClickListener(this);
		findViewById(R.id.song_share).setOnClickListener(this);
		cacheText = (TextView) findViewById(R.id.c_status);
		cacheIcon = (ImageView) findViewById(R.id.song_download140);
		// The cache label and icon start in their downloaded or idle state; startDownload later
		// reads this label text to decide what to do.
		if (com.solnelix.lor.utils.AppUtils.isItemDownloaded(song, this)) {
			cacheText.setText("已缓存");
			cacheIcon.setImageResource(R.drawable.caching_over);
		} else {
			cacheText.setText("缓存");
			cacheIcon.setImageResource(R.drawable.download);
		}
		cacheText.setOnClickListener(this);
		findViewById(R.id.title_layout).setOnClickListener(this);
		titleBar = findViewById(R.id.titleBar);
		// On API 11+ the title bar starts fully transparent but still laid out; older versions
		// lack setAlpha, so it is hidden instead.
		if (Build.VERSION.SDK_INT >= 11) {

			titleBar.setAlpha(0);
		} else
			titleBar.setVisibility(View.GONE);

		KeyboardListenRelativeLayout root = (KeyboardListenRelativeLayout) findViewById(R.id.root);
		root.setKeyboardListener(new SoftKeyboardListener(this));
		findViewById(R.id.upload_mention_click).setOnClickListener(this);
		bottomPanel = findViewById(R.id.bottom_layout);

		/** comment bar **/
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		commentLayout.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		commentEdit.setOnClickListener(this);
		// Every edit to the comment box, including the "@" appended by the at button, passes
		// through this filter.
		commentEdit.setFilters(new InputFilter[] { new MentionInputFilter(this) });
		ImageView atButton = (ImageView) findViewById(R.id.at_btn);
		atButton.setOnClickListener(this);
		sendButton = findViewById(R.id.comment_send);
		sendButton.setOnClickListener(this);

		// In bean mode the extra is read again, replacing the song set in onCreate with the same
		// serialized bean.
		if (launchMode == 2)
			song = (RecorderBean) getIntent().getExtras().getSerializable("bean");

		commentAdapter = new com.solnelix.lor.comment.CommentAdapter(this, commentList,
				R.layout.musician_listitem_commentlist);
		commentAdapter.setListener(new SongChangeListener(this));

		praiseButton = (PraiseButton) findViewById(R.id.praise);
		praiseButton.setOnClickListener(this);

		PullToZoomListViewEx listView = (PullToZoomListViewEx) findViewById(R.id.list_viewex);
		View header = LayoutInflater.from(this).inflate(R.layout.listheader_newsong, null);

		tagsView = (TextView) header.findViewById(R.id.tags);

		header.findViewById(R.id.lyrics_layout).setOnClickListener(this);
		lyricsToggleView = (TextView) header.findViewById(R.id.lyrics_show);
		lyricsToggleView.setVisibility(View.GONE);
		lyricsToggleView.setOnClickListener(this);
		listView.getPullRootView().addHeaderView(header);
		listView.setAdapter(commentAdapter);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// The zoomable cover header is 3/5 of the screen width tall, e.g. 1080 px wide gives 1080
		// × 648.
		listView.setHeaderLayoutParams(new AbsListView.LayoutParams(screenWidth, 3 * screenWidth / 5));
		commentEntry = findViewById(R.id.comment_entry);
		commentEntry.setOnClickListener(this);

		listView.setPullZoomListener(new CoverPullListener(this));
		listView.setPullZoomScrollListener(new PullZoomStateListener(this));

		headerView = listView.getHeaderView();

		timeView = (TextView) headerView.findViewById(R.id.time);
		coverImage = (SimpleDraweeView) listView.getZoomView().findViewById(R.id.cover_img);

		coverImage.setOnClickListener(this);

		followView = header.findViewById(R.id.follow);
		followView.setVisibility(View.GONE);
		followToggle = (ToggleButton) header.findViewById(R.id.follow_button);

		followView.setOnClickListener(this);

		progressBar = (SeekBar) headerView.findViewById(R.id.progress);
		progressBar.setOnSeekBarChangeListener(this);
		avatarImage = (SimpleDraweeView) header.findViewById(R.id.avatar);
		avatarImage.setOnClickListener(this);
		descriptionView = (TextView) header.findViewById(R.id.description);
		countView = (TextView) header.findViewById(R.id.count);

		praiseListView = header.findViewById(R.id.praise_list_layout);
		praiseHelper = new com.solnelix.lor.musician.PraiseListHolder();
		praiseHelper.init(praiseListView, this, praiseUsers, 0, song.getId());

		progressPanelView = headerView.findViewById(R.id.progressPanel);
		findViewById(R.id.titlebar_cancel_play).setOnClickListener(this);

		header.findViewById(R.id.info).setOnClickListener(this);
		extraInfoView = (TextView) header.findViewById(R.id.info_text);
		extraInfoView.setVisibility(View.GONE);

		accompanimentLabel = (TextView) findViewById(R.id.accompaniment);
		recordButton = (TextView) findViewById(R.id.record_at);
		recordButton.setOnClickListener(this);

		headerView.findViewById(R.id.tablayout).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave);
		playWaveView.setOnClickListener(this);
		// The title wave animates only when something is playing and the current item's type
		// passes PlayBean.isValidType.
		if (com.solnelix.lor.play.MusicPlayer.isPlaying()) {
			if (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null
					&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
				playWaveView.startAnimation();
		}
		titleView = (TextView) findViewById(R.id.title);
		titleView.setFocusable(true);
		titleView.requestFocus();

		playToggle = (ToggleButton) headerView.findViewById(R.id.play);
		// Three cases: this song is current and playing, so the toggle is checked and the progress
		// timer starts; this song is current but not playing, so the toggle is unchecked and, at
		// player status 5, a one-off time and progress snapshot is shown; otherwise the defaults
		// stay.
		if (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null
				&& MusicPlayer.getCurrentBean().getId() != null
				&& MusicPlayer.getCurrentBean().getId().equals(song.getId())
				&& com.solnelix.lor.play.MusicPlayer.isPlaying()) {
			playToggle.setChecked(true);
			progressBar.setVisibility(View.VISIBLE);
			startProgressTimer();
		} else if (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null
				&& com.solnelix.lor.play.MusicPlayer.getCurrentBean().getId() != null
				&& MusicPlayer.getCurrentBean().getId().equals(song.getId())) {
			playToggle.setChecked(false);
			if (com.solnelix.lor.play.MusicPlayer.getCurrentBean().getStatus() == 5) {
				progressBar.setVisibility(View.VISIBLE);
				int progress = MusicPlayer.getDuration() * 100 / MusicPlayer.getCurrentPosition();
				timeView.setText(AppUtils.formatMillisAsClock(MusicPlayer.getDuration()) + "/"
						+ AppUtils.formatMillisAsClock(MusicPlayer.getCurrentPosition()));
				progressBar.setProgress(progress);
			}
		}

		lyricsView = (TextView) header.findViewById(R.id.lyrics);

		lyricsView.setVisibility(View.GONE);
		tagDivider = header.findViewById(R.id.tag_divider);

		lyricsView.setOnClickListener(this);

		offlineView = findViewById(R.id.offline_layout);

		// Fills the views from what is known now; the two requests that follow answer through
		// callback objects built with this activity.
		bindSongData();

		requestComments();
		refreshSongInfo();

	}

	/**
	 * Reply and report are always offered; delete is added only when the comment's author id
	 * equals the logged-in uid. The sheet cannot be dismissed by back or by an outside tap.
	 */
	void showCommentOptions(final com.solnelix.lor.bean.CommentBean bean) {
		String currentUserId = bean.getAuthorId();
		com.solnelix.lor.widget.ActionSheetDialog dialog = new com.solnelix.lor.widget.ActionSheetDialog(this)
				.builder().setTitle("选项")
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.addItem("回复", ActionSheetColor.Blue, new ReplyCommentListener(this, bean))
				.addItem("举报", ActionSheetColor.Blue, new ReportCommentListener(this, bean));
		dialog.setOnItemClickListener(new PanelCallbackAdapter(this));
		// If user's own comment, add delete option
		if (currentUserId.equals(PreferenceStore.getUid())) {
			dialog.addItem("删除", ActionSheetColor.Blue, new DeleteCommentListener(this, bean));
		}
		dialog.show();
	}

	/**
	 * check true sends "follow" and false sends "cancel"; the handler gets the button, the
	 * requested state and the user, so the toggle can be set from the server's answer.
	 */
	private void toggleFollow(final HotSingerBean singer, ToggleButton button, boolean check) {
		FavoriteToggleHandler handler = new FavoriteToggleHandler(this, button, check, singer);
		if (check) {
			// 加关注
			com.solnelix.lor.dao.AccountApi.attention(singer.getUid(), "follow", handler);
		} else {
			// 取消关注
			com.solnelix.lor.dao.AccountApi.attention(singer.getUid(), "cancel", handler);
		}
	}

	/**
	 * Any isLike above 0 checks the button; 0 or a negative value unchecks it.
	 */
	final void refreshPraise(PraiseButton praiseButton,
			RecorderBean bean) {
		int isPraiseType = bean.getIsLike();
		if (isPraiseType > 0) {
			praiseButton.setChecked(true);
		} else
			praiseButton.setChecked(false);

	}

	/**
	 * Can be called again with a newer song: the praise list is cleared before refilling, and
	 * every branch sets its views explicitly, so repeat calls do not pile up entries. Most fields
	 * leave their view unchanged when the value is null.
	 */
	final void bindSongData() {
		// Only status 3 hides the offline notice; any other status leaves it as it was.
		if (song.getStatus() == 3) {
			offlineView.setVisibility(View.GONE);
		}

		if (song.getMusicPic() != null) {

			// The cover is requested square at screen width, e.g. width 1080 appends
			// "?imageView2/2/w/1080/h/1080".
			ImageViewUtil.loadImage(coverImage, song.getMusicPic() + "?imageView2/2/w/"
					+ screenWidth + "/h/" + screenWidth);
		}

		if (song.getPraiseList() != null) {
			praiseUsers.clear();
			for (int i = 0; i < song.getPraiseList().size(); i++) {
				PraiseBean pBean = (PraiseBean) song.getPraiseList().get(i);
				HotSingerBean user = new HotSingerBean();
				user.setAvatarUrl(pBean.getAvatarUrl());
				user.setUid(pBean.getUserId());
				praiseUsers.add(user);

			}

		}
		if (song.getAuthorNickName() != null) {
			descriptionView.setText(song.getAuthorNickName());
		}
		if (song.getAuthorPic() != null) {
			ImageViewUtil.loadImage(avatarImage, song.getAuthorPic() + "?imageView2/2/w/200/h/200");
		}

		// The follow control is hidden on the user's own song.
		if (song.getAuthorId() != null
				&& song.getAuthorId().equals(PreferenceStore.getUid())) {
			followView.setVisibility(View.GONE);
		} else
			followView.setVisibility(View.VISIBLE);

		if (song.getIsOnFocus() == 1)
			followToggle.setChecked(true);
		else
			followToggle.setChecked(false);
		// The duration is stored in seconds and cast before scaling, e.g. 215 becomes 215000 ms.
		// When this song is the current player item, the player's duration takes the first slot;
		// otherwise it reads "00:00".
		if (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null
				&& MusicPlayer.getCurrentBean().getId() != null
				&& MusicPlayer.getCurrentBean().getId().equals(song.getId())) {
			timeView.setText(AppUtils.formatMillisAsClock(MusicPlayer.getDuration()) + "/"
					+ AppUtils.formatMillisAsClock((int)song.getDuration() * 1000));
		} else
			timeView.setText("00:00" + "/" + AppUtils.formatMillisAsClock((int) song.getDuration() *1000));
		commentAdapter.setFloor(song.getCommentTimes());
		commentAdapter.notifyDataSetChanged();
		if (song.getIsLike() > 0) {
			praiseButton.setChecked(true);
		} else
			praiseButton.setChecked(false);

		if (song.getCreateTime() != null) {
			countView.setText(AppUtils.formatDateFromMillis(Long.valueOf(song.getCreateTime())) + " · "
					+ song.getListenTimes() + "人播放");
		}
		// A non-empty bgId must be a decimal integer, or Integer.parseInt throws
		// NumberFormatException.
		if (!TextUtils.isEmpty(song.getBgId())) {
			singerType = Integer.parseInt(song.getBgId());
		}

		if (song.getMusicName() != null) {
			titleView.setText(song.getMusicName());
			titleView.setFocusable(true);
			titleView.requestFocus();
		}

		// Types 0 and 1 set fixed labels. Any other type shows the accompaniment name only when
		// both the accompaniment name and the author nickname are non-null; otherwise the label
		// keeps its previous text.
		if (singerType == 1) {
			accompanimentLabel.setText("私人伴奏");
			recordButton.setText("我也要录");
		} else if (singerType == 0) {
			accompanimentLabel.setText("未知");
			recordButton.setText("我也要录");
		} else {
			recordButton.setText("我也要录");
			if (song.getBgMusicName() != null && song.getAuthorNickName() != null)
				accompanimentLabel.setText("伴奏:" + song.getBgMusicName());
		}

		// getTagList must not be null. For each non-empty tag, "#name  " is built and both spans
		// cover only the name, e.g. "rock" gives "#rock  " with start 1 and end 5; empty names are
		// skipped.
		ArrayList<SearchLabelBean> list = song.getTagList();

		SpannableStringBuilder b = new SpannableStringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (!TextUtils.isEmpty(list.get(i).getTagName())) {
				String name = "#" + list.get(i).getTagName() + "  ";
				SpannableString span = new SpannableString(name);
				int start = name.indexOf(((SearchLabelBean) song.getTagList().get(i)).getTagName());
				int end = start + ((SearchLabelBean) song.getTagList().get(i)).getTagName().length();
				span.setSpan(new MentionSpan(this, new ActivityLabelClickListener(this),
						((SearchLabelBean) song.getTagList().get(i)).getTagName()), start, end,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.theme_color)), start, end,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				b.append(span);
			}

		}

		// Visibility follows the raw list size, so a list whose tags are all empty still shows an
		// empty tags row. The divider is only ever shown here, never hidden.
		if (song.getTagList().size() == 0) {
			tagsView.setVisibility(View.GONE);
		} else {
			tagsView.setVisibility(View.VISIBLE);
			tagDivider.setVisibility(View.VISIBLE);
			tagsView.setText(b);
			// Without LinkMovementMethod the clickable tag spans would not receive taps.
			tagsView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// Rebuilds the praise row from the refilled praiseUsers and sets the count label, e.g. 12
		// gives "12人赞".
		if (praiseHelper != null) {
			praiseHelper.refresh();
			praiseHelper.setCount(song.getPraiseTimes() + "人赞");
		}

		// An empty remark hides the info text and also clears it, so stale text from an earlier
		// bind does not remain.
		if(TextUtils.isEmpty(song.getRemark())){
			extraInfoView.setVisibility(View.GONE);
			extraInfoView.setText("");
		}else{
			extraInfoView.setVisibility(View.VISIBLE);
			extraInfoView.setText(song.getRemark());
		}

	}

	/**
	 * A null or empty url sends nothing. Exceptions thrown while starting the request are printed,
	 * not rethrown; the response goes to LyricHandler.
	 */
	final void loadSource(String url) {

		if (!TextUtils.isEmpty(url)) {
			try {
				HttpUtil.getRequest(url, new LyricHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Runs only for songs not yet downloaded. The idle label "缓存" is also part of the downloaded
	 * label, but the isItemDownloaded check rules that case out first. The downloader is handed
	 * the label and icon so it can update them as progress arrives.
	 */
	final void startDownload() {
		if (!com.solnelix.lor.utils.AppUtils.isItemDownloaded(song, this)) {
			if (cacheText.getText().toString().contains("缓存")) {
				ToastUtil.showShortToast("开始下载");
				song.setOfflineDowning(true);
				downloader.downloadWithProgress(this, song, cacheText, cacheIcon);
			} else if (cacheText.getText().toString().contains("下载中")) {
				ToastUtil.showShortToast("正在下载中");
			}
		}
	}

	/**
	 * First page: offset 0, 30 items, last id 0.
	 */
	final void requestComments() {

		NewSongRefreshCallback refreshHandler = new NewSongRefreshCallback(this);
		LogUtil.d("NewSongActivity", "requestRefresh");
		ApiRequests.getComments(song.getId(),
				0, 30, 0l, refreshHandler);

	}

	/**
	 * The offset skips the hot comments mixed into commentList, e.g. 33 entries including 3 hot
	 * ones request from offset 30. The flag is set only after the request is handed off.
	 */
	final void loadMoreComments() {

		LoadMoreHandler refreshHandler = new LoadMoreHandler(this);
		LogUtil.d("NewSongActivity", "requestRefresh");
		LogUtil.d("NewSongActivity", "sourcelist.size()1 : "
				+ commentList.size());
		ApiRequests.getComments(song.getId(), commentList.size() - mentionHelper.countSelected(commentList),
				30, lastCommentId, refreshHandler);
		loadingMore = true;

	}

	/**
	 * Sends the reply target id, the raw box text, "1", and the mention ids that mentionHelper
	 * extracts from that same text.
	 */
	private void sendComment() {
		SendCommentHandler addCommentHandler = new SendCommentHandler(this);
		String id = comment.getToCommentId();
		ApiRequests.commentWithUsers(song.getId(), id, commentEdit
				.getEditableText().toString(), "1", mentionHelper.findMentionIds(commentEdit.getEditableText().toString()),
				addCommentHandler);

	}

	/**
	 * The song info answer goes to MusicInfoHandler, which receives this activity.
	 */
	final void refreshSongInfo() {
		MusicInfoHandler handler = new MusicInfoHandler(this);
		if (song != null)
			ApiRequests.getOpusById( song.getId(),
					handler);

	}

	/**
	 * A cancelled java.util.Timer cannot take new tasks, so each start builds a new Timer. Its
	 * task runs on the Timer's own thread, not the main thread.
	 */
	final void startProgressTimer() {
		RefreshTimerTask timerTask = new RefreshTimerTask(this);
		if (progressTimer != null)
			progressTimer.cancel();
		progressTimer = new Timer();
		// Ticks every 500 ms starting at once. The timer is stopped by cancelling progressTimer on
		// play events for another song, on stop, on pause, on restart and on destroy.
		progressTimer.scheduleAtFixedRate(timerTask, 0, 500);
	}

	/**
	 * Any request code with RESULT_OK and an "at" UserBean extra inserts that user as a mention
	 * into the comment box.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				com.solnelix.lor.bean.UserBean user = (com.solnelix.lor.bean.UserBean) data.getExtras()
						.getSerializable("at");
				mentionHelper.insertMention(user, commentEdit);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The keyboard is hidden after finish() is called, using the comment box's window token.
		case R.id.back:
			finish();
			inputMethodManager.hideSoftInputFromWindow(
					commentEdit.getWindowToken(), 0);
			break;
		case R.id.play_wave:
			startActivity(new Intent(this, SongPlayPagerActivity.class));
			break;
		case R.id.praise:
		// Both ids toggle the praise: 0 is sent when the song is already liked (isLike > 0), and 1
		// otherwise.
		case R.id.titlebar_cancel_play:

			if (PreferenceStore.isOnLogin()) {
				praiseButton.playPraiseAnimation();
				int toPraise = 1;
				if (song.getIsLike() > 0)
					toPraise = 0;
				com.solnelix.lor.upload.PraiseHelper.praise(this, song.getId(), toPraise, 0,
						new PlayControlListener(this));
			} else {
				AppUtils.showLoginDialog(this);
			}
			break;
		case R.id.upload_mention_click:
		// Needs a login and logs analytics by network type before anything starts; the download
		// itself goes through startDownload.
		case R.id.c_status:
			com.solnelix.lor.EventTracker.onEvent("workpage06");
			if (!PreferenceStore.isOnLogin()) {
				AppUtils.showLoginDialog(this);
				break;
			}
			int netType = NetworkType.getNetworkType(this);
			if (netType != 0) {
				if (netType == 1) {
					MobclickAgent.onEvent(this, "Outoffline_Wifi_Download");
				} else {
					MobclickAgent.onEvent(this, "Outoffline_ISP_Download");
				}
			}
			if (song != null) {
				if (song.getAuthorId() != null) {
					if (PreferenceStore.getUid().equals(song.getAuthorId())) {
						MobclickAgent.onEvent(this, "Outoffline_Download_Self");
					}
				}
			}
			if (downloader == null)
				downloader = new com.solnelix.lor.upload.MusicDownloader();
			// Network type 1 downloads directly; any other type, including 0, first asks in a
			// dialog whose confirm button goes to ConfirmClickListener.
			if (netType == 1) {

				startDownload();
			} else {
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("您当前处于非WiFi环境，继续缓存可能会产生流量费用!是否继续下载？")
						.setPositiveButton("继续",
								new ConfirmClickListener(
										this))
						.setNegativeButton("取消", null).show();

			}
			break;

		case R.id.song_share_btn:
		case R.id.song_share:
			// The share bean reuses generic fields: title holds the author nickname, album holds
			// the song name, artist holds the song id, and both counts are set to 0.
			MediaItemBean entity = new MediaItemBean();
			entity.setCount(0);
			entity.setTotal(0);
			entity.setCover(song.getMusicPic());
			entity.setTitle(song.getAuthorNickName());
			entity.setAlbum(song.getMusicName());
			entity.setArtist(song.getId());
			com.solnelix.lor.share.ShareUtils.shareTo(this, entity);
			break;
		case R.id.song_list_btn:
			new com.solnelix.lor.musician.SongActionPopup().showForSong(this, song);
			break;
		case R.id.record_at:
			if (PreferenceStore.isOnLogin()) {
				// See singerType: types 0 and 1 open the accompaniment list, while other types
				// record with the song's bgId as the accompaniment id.
				if (singerType == 1 || singerType == 0) {
					startActivity(new Intent(this, AccompanyActivity_150.class));
				} else {
					AccompanyBean bean = new AccompanyBean();
					bean.setId(song.getBgId());
					com.solnelix.lor.EventTracker.onEvent("workpage03");
					RecordLauncher util = new RecordLauncher();
					util.startRecord(this, bean);
				}
			} else {
				AppUtils.showLoginDialog(this);
			}
			break;
		case R.id.tablayout:
			// Mode 1 is passed while the play toggle is checked and 0 otherwise; downloadListener
			// receives the play helper's callbacks.
			if (playToggle.isChecked())
				com.solnelix.lor.upload.FocusPlayHelper.playWithNetworkCheck(this, song, 1, null, 0,
						downloadListener);
			else
				com.solnelix.lor.upload.FocusPlayHelper.playWithNetworkCheck(this, song, 0, null, 0,
						downloadListener);
			break;
		case R.id.info:
			String currentUserId = PreferenceStore.getUid();
			Intent intent = null;
			// A null uid or a different author opens SingerActivity_140; only the user's own song
			// opens UserActivity. The avatar and follow cases below build the same bean.
			if (currentUserId != null && currentUserId.equals(song.getAuthorId())) {
	
				intent = new Intent(this, UserActivity.class);
			} else {
				intent = new Intent(this, SingerActivity_140.class);
			}
			HotSingerBean user = new HotSingerBean();
			user.setUid(song.getAuthorId());
			user.setAvatarUrl(song.getAuthorPic());
			intent.putExtra("bean", user);
			startActivity(intent);
			break;
		case R.id.avatar:
			com.solnelix.lor.EventTracker.onEvent("workpage01");
			String id = PreferenceStore.getUid();
			Intent intent1 = null;
			if (id != null && id.equals(song.getAuthorId())) {

				intent1 = new Intent(this, UserActivity.class);
			} else {

				intent1 = new Intent(this, SingerActivity_140.class);
			}
			HotSingerBean user1 = new HotSingerBean();
			user1.setUid(song.getAuthorId());
			user1.setAvatarUrl(song.getAuthorPic());
			intent1.putExtra("bean", user1);
			startActivity(intent1);
			break;
		case R.id.follow:
			if (PreferenceStore.isOnLogin()) {
				// When isOnFocus is 1, tapping opens the author's profile instead of unfollowing.
				// Otherwise the request is the inverse of the toggle's current checked state.
				if (song.getIsOnFocus() == 1) {
					String userId = PreferenceStore.getUid();
					Intent intent2 = null;
					if (userId != null && userId.equals(song.getAuthorId())) {
						intent2 = new Intent(this, UserActivity.class);
					} else {
						intent2 = new Intent(this, SingerActivity_140.class);
					}
					HotSingerBean user2 = new HotSingerBean();
					user2.setUid(song.getAuthorId());
					user2.setAvatarUrl(song.getAuthorPic());
					intent2.putExtra("bean", user2);
					startActivity(intent2);
				} else {

					HotSingerBean user3 = new HotSingerBean();
					user3.setUid(song.getAuthorId());
					user3.setAvatarUrl(song.getAuthorPic());
					if (followToggle.isChecked()) {
						toggleFollow(user3, followToggle, false);
					} else {
						com.solnelix.lor.EventTracker.onEvent("workpage02");
						toggleFollow(user3, followToggle, true);
					}

				}
			} else {
				AppUtils.showLoginDialog(this);
			}
			break;
		case R.id.lyrics_layout:
		case R.id.lyrics:
		case R.id.lyrics_show:
			// Collapsed shows a centred prompt and hides the separate toggle; expanded shows
			// lyricsText left-aligned with the toggle visible.
			if (lyricsExpanded) {
				lyricsExpanded = false;
				lyricsView.setGravity(Gravity.CENTER);
				lyricsView.setText("展开歌词");
				lyricsToggleView.setVisibility(View.GONE);
			} else {
				lyricsExpanded = true;
				lyricsView.setGravity(Gravity.LEFT);
				lyricsView.setText(lyricsText);
				lyricsToggleView.setVisibility(View.VISIBLE);
				lyricsToggleView.setText("收起");
			}
			break;

		case R.id.comment_entry:
			// show the comment input
			commentLayout.setVisibility(View.VISIBLE);
			commentEdit.setSelected(true);
			commentEdit.setHint("添 加 评 论");
			commentEdit.setFocusable(true);
			commentEdit.setFocusableInTouchMode(true);
			commentEdit.requestFocus();
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.comment_send:
			// Add comment
			MobclickAgent.onEvent(this, "Workpage_sendcomment_times");
			// Needs a login and text that is not whitespace only; the send button is made
			// unclickable right after the request is sent.
			if (PreferenceStore.isOnLogin()) {
				if (!removeWhitespace(commentEdit.getText().toString())
						.equals("")) {

					com.solnelix.lor.message.NotificationHelper.showNotification(this, 1, "正在发送...");
					this.sendComment();
					sendButton.setClickable(false);
					inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					ToastUtil.showShortToast("评论内容不能为空");
				}
			} else {
				AppUtils.showLoginDialog(this);
			}
			break;

		case R.id.at_btn:
			commentEdit.append("@");
			break;
		}

	}

	/**
	 * In link mode the data string must contain "==", since pStrings[1] is read, e.g. "...==abc"
	 * gives id "abc"; this mode also binds the player service. In extra mode getExtras() must be
	 * non-null. mentionHelper is built before initViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsong);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getData() != null) {

				LogUtil.d("NewSongActivity",
						"getData : " + intent.getData().toString());
				String substring = intent.getData().toString();
				// the song id follows "==" in the opened link
				String[] pStrings = substring.split("==");
				song.setId(pStrings[1]);
				launchMode = 1;
				com.solnelix.lor.play.MusicPlayer.bindPlayerService(this);
			} else {
				song = (RecorderBean) intent.getExtras().getSerializable("bean");
				if (song != null)
					LogUtil.d("NewSongActivity", song.toString());
				launchMode = 2;
			}

		}
		mentionHelper = new MentionHelper(this);
		initViews();

	}

	 /**
	  * Passed to FocusPlayHelper when the play area is tapped.
	  */
	 PlayActionListener downloadListener = new PlayerStateListener(this);

	@Override
	protected void onDestroy() {
		// Only a page opened from a link unbinds the player service and starts LoginActivity_140
		// as it closes. A page opened with a "bean" extra just finishes.
		if (launchMode == 1) {
			com.solnelix.lor.play.MusicPlayer.unbindPlayerService(this);
			startActivity(new Intent(
					this,
					LoginActivity_140.class));
		}
		// Cancelling stops the progress task from ticking after the page is gone.
		if (progressTimer != null)
			progressTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Keyed by player status numbers. 0 checks the toggle and starts the timer only when the
	 * current item is this song. 1 and 2 uncheck the toggle, stop the wave and stop the timer. 3
	 * hides the panel. 4 only redraws the comment list. 5 also stops the timer and, for this song,
	 * shows a progress snapshot.
	 */
	public void onEventMainThread(PlayBean bean) {
		switch (bean.getStatus()) {
		case 0:

			playToggle.setChecked(true);
			if (progressPanelView != null)
				progressPanelView.setVisibility(View.GONE);
			this.refreshSongInfo();
			if (playWaveView != null) {
				// The two checks together start the wave for valid types and stop it for all
				// others.
				if (PlayBean.isValidType(bean.getType())) {
					playWaveView.startAnimation();
				}
			}
			if (playWaveView != null) {
				if (!PlayBean.isValidType(bean.getType()))
				playWaveView.stopAnimation();
			
			}
			// If another song started, this page unchecks its toggle and stops its own timer.
			if (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null
					&& com.solnelix.lor.play.MusicPlayer.getCurrentBean().getId().equals(song.getId())) {
				progressBar.setVisibility(View.VISIBLE);
				startProgressTimer();
			} else {
				playToggle.setChecked(false);
				if (progressTimer != null) {
					progressTimer.cancel();
					if (progressBar != null)
						progressBar.setProgress(globalLayoutCount);
				}
			}

			break;
		case 1:
			playToggle.setChecked(false);
			if (playWaveView != null) {
				playWaveView.stopAnimation();

			}
			if (progressTimer != null) {
				progressTimer.cancel();
			}

			break;
		case 2:
			playToggle.setChecked(false);
			if (playWaveView != null) {
				playWaveView.stopAnimation();

			}
			if (progressTimer != null) {
				progressTimer.cancel();

			}

			break;
		case 3:
			if (progressPanelView != null) {
				progressPanelView.setVisibility(View.GONE);
			}
			playToggle.setChecked(false);
			if (playWaveView != null) {
				playWaveView.stopAnimation();

			}
			break;
		case 4:
			if (commentAdapter != null) {
				commentAdapter.notifyDataSetChanged();

			}
			break;
		case 5:
			if (commentAdapter != null) {
				commentAdapter.notifyDataSetChanged();

			}
			if (playWaveView != null) {
				playWaveView.stopAnimation();

			}
			if (progressTimer != null) {
				progressTimer.cancel();

			}
			if (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null
					&& com.solnelix.lor.play.MusicPlayer.getCurrentBean().getId().equals(song.getId())) {
				playToggle.setChecked(false);
				if (com.solnelix.lor.play.MusicPlayer.getCurrentBean().getStatus() == 5) {
					progressBar.setVisibility(View.VISIBLE);
					int progress = MusicPlayer.getDuration() * 100 / MusicPlayer.getCurrentPosition();
					timeView.setText(AppUtils.formatMillisAsClock(MusicPlayer.getDuration()) + "/"
							+ AppUtils.formatMillisAsClock(MusicPlayer.getCurrentPosition()));
					progressBar.setProgress(progress);
				}
			}
			break;
		}
	}

	/**
	 * Case 1 fires when the track name equals this song's id: the track size is copied onto the
	 * player's current bean as its praise state if that bean is this song; song info is refreshed
	 * for every case-1 event. Case 4 applies the track count as the follow state when the author
	 * matches, checking the toggle for any count above 0.
	 */
	public void onEventMainThread(TrackBean event) {
		switch (event.getTrackId()) {
		case 1:

			if (event.getTrackName() != null && song != null
					&& event.getTrackName().equals(song.getId())){
				if (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null
					&& com.solnelix.lor.play.MusicPlayer.getCurrentBean().getId().equals(song.getId())) {
					com.solnelix.lor.play.MusicPlayer.getCurrentBean().setIsPraise(event.getTrackSize());
					LogUtil.d("NewSongActivity", "event.getTrackSize():"
							+ event.getTrackSize());
				}
			}
			refreshSongInfo();
			break;
		case 4:
			if (event.getTrackAuthor() != null && song != null
					&& event.getTrackAuthor().equals(song.getAuthorId())) {

				if (followToggle != null) {
					song.setIsOnFocus(event.getTrackCount());
					if (event.getTrackCount() > 0)
						followToggle.setChecked(true);
					else
						followToggle.setChecked(false);
				}
			}

			break;
		}
	}

	/**
	 * Kind 1 hides the soft keyboard, using the praise row's window token.
	 */
	public void onEventMainThread(com.solnelix.lor.model.TypeCode typeCode) {
		switch (typeCode.getKind()) {

		case 1:
			if (inputMethodManager != null && praiseListView != null)
				inputMethodManager.hideSoftInputFromWindow(
						praiseListView.getWindowToken(), 0);
			break;

		}

	}

	/**
	 * Only the first call does anything: it bumps globalLayoutCount to 1.
	 */
	@Override
	public void onGlobalLayout() {
		if (globalLayoutCount == 0) {
			globalLayoutCount++;
			return;
		}

	}

	/**
	 * Ends the analytics page that onResume starts, so the two calls stay paired.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endAnalyticsPage(this, "NewSongActivity");

	}

	/**
	 * Left empty: seeking happens only when the thumb is released, not while it is being dragged.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, "NewSongActivity");
		if (resumeRefresh) {
			handler.sendEmptyMessageDelayed(
					4, 500);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Seeks only while playing or when the current item has status 5; the bar's progress value is
	 * passed to seekToPercent.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.progress:
			if (com.solnelix.lor.play.MusicPlayer.isPlaying() || (com.solnelix.lor.play.MusicPlayer.getCurrentBean() != null && MusicPlayer
					.getCurrentBean().getStatus() == 5))
				com.solnelix.lor.play.MusicPlayer.seekToPercent(seekBar.getProgress());
			break;
		}
	}

}
