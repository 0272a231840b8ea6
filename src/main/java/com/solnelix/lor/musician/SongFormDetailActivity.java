/*
 * Shows one song list: onCreate reads the "id" extra into songId and calls initViews. initViews
 * builds a pull-to-refresh list whose header holds the covers, counts, a track list and a praise
 * panel, and whose body is the comment list. It then starts loadDetail for the list itself and
 * requestRefresh for the first page of comments. bindSongInfo fills the header from a FeedBean and
 * the songDetail field. Comments are paged through loadMore and posted by postComment from the
 * send button. Playback events arriving in onEventMainThread drive the title wave animation and
 * the highlighted track.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.FeedBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.comment.CommentAdapter;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.message.PraiseBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.upload.MentionHelper;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;
import com.solnelix.lor.widget.MyListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SongFormDetailActivity extends BaseActivity implements
		View.OnClickListener
{
	/**
	 * commentAdapter is built over songDetail.getItems(), so the header's track list shows
	 * whatever that list holds.
	 */
	FeedBean songDetail = new FeedBean();
	/**
	 * Its getToCommentId() is sent as the reply target whenever postComment runs.
	 */
	CommentBean currentComment = new CommentBean();
	/**
	 * Backs sourceAdapter, the main list's adapter; its size sets the offset that loadMore
	 * requests.
	 */
	ArrayList<CommentBean> sourceList = new ArrayList<CommentBean>();
	ArrayList extraList = new ArrayList();
	SongListAdapter commentAdapter;
	CommentAdapter sourceAdapter;
	private MentionHelper mentionHelper;
	/**
	 * Sent as the time argument of each loadMore request; requestRefresh sends 0 instead.
	 */
	long lastTime;
	InputMethodManager inputMethodManager;

	private ArrayList<HotSingerBean> praiseList = new ArrayList<HotSingerBean>();

	ImageView backgroundImage;
	private SimpleDraweeView blurredCover;
	private SimpleDraweeView coverImage;
	TextView headerText;
	ListView listView;
	View emptyView;
	LoadMoreListViewContainer loadMoreContainer;
	PtrClassicFrameLayout refreshLayout;
	private TextView likeCountText;
	private TextView playCountText;
	private TitlePlayWaveView playWaveView;
	private TextView songTitleText;
	ImageView playAnimView;
	private int coverHeight;
	private ImageView playButtonLeft;
	private PraiseListHolder commentPanel;
	private View commentsSection;
	LorResponseHandler scrollListener = new ReportResponseHandler(this);

	private String songId;
	private ImageView atButton;
	private MyListView commentList;
	LinearLayout bottomBar;
	TextView sendButton;
	EditText commentInput;

	/**
	 * Removes every whitespace character, e.g. " a b\n" becomes "ab"; a null input gives an empty
	 * string. The send button uses it to reject comments made only of blanks.
	 */
	public static String stripWhitespace(String str)
	{
		String dest = "";
		if (str != null)
		{
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;

	}

	/**
	 * Builds a non-cancelable action sheet with reply and report entries. A delete entry is added
	 * only when the comment's author id equals the logged-in uid from PreferenceStore.
	 */
	void showCommentMenu(final CommentBean comment)
	{
		String commentUid = comment.getAuthorId();
		ActionSheetDialog dialog = new ActionSheetDialog(this)
				.build()
				.setTitle("选项")
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.addItem("回复", ActionSheetColor.Blue,
						new ReplyCommentListener(this, comment))
				.addItem("举报", ActionSheetColor.Blue,
						new ReportCommentListener(this, comment));
		dialog.setOnItemClickListener(new NoOpCommentListener(this));
		if (commentUid.equals(PreferenceStore.getUid()))
		{
			dialog.addItem("删除", ActionSheetColor.Blue,
					new ConfirmCommentDeleteListener(this, comment));
		}
		dialog.show();
	}

	/**
	 * Looks up all views and adapters first and fires loadDetail and requestRefresh last, so their
	 * handlers find the views already in place. songId must be set before this runs.
	 */
	private void initViews()
	{
		findViewById(R.id.back).setOnClickListener(this);
		headerText = (TextView) findViewById(R.id.head_text);

		playWaveView = (TitlePlayWaveView) findViewById(R.id.titleWaveView);
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
		{
			playWaveView.startAnimation();
		}
		playWaveView.setOnClickListener(this);
		emptyView = findViewById(R.id.tagPage);
		emptyView.setOnClickListener(this);

		backgroundImage = (ImageView) findViewById(R.id.pic);
		// ImageView's integer alpha runs from 0 to 255, so 0 leaves the background fully
		// transparent at start.
		backgroundImage.setAlpha(0);
		KeyboardListenRelativeLayout rootLayout = (KeyboardListenRelativeLayout) findViewById(R.id.comment_root);
		rootLayout
				.setKeyboardListener(new SongFormKeyboardListener(SongFormDetailActivity.this));
		// 下拉刷新
		listView = (ListView) findViewById(R.id.overlay_list);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout);
		refreshLayout.autoRefresh();
		refreshLayout.setKeepHeaderWhenRefresh(false);
		refreshLayout.setPtrHandler(new SongFormRefreshHandler(
				SongFormDetailActivity.this));
		PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) refreshLayout
				.getHeaderView();
		header.a(true);
		header.a(new EmptyRefreshListener2(SongFormDetailActivity.this));
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_container);
		loadMoreContainer.setOnScrollListener(new ScrollAlphaListener2(this));
		loadMoreContainer.setShowLoadingForFirstPage(true);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setLoadMoreHandler(new LoadMoreListener2(this));

		View headView = LayoutInflater.from(this).inflate(
				R.layout.layout_voice_detail, null);
		likeCountText = (TextView) headView
				.findViewById(R.id.voice_like_count_text);
		playCountText = (TextView) headView
				.findViewById(R.id.voice_play_count_text);
		playButtonLeft = (ImageView) headView.findViewById(R.id.play_button);
		playButtonLeft.setOnClickListener(this);
		playAnimView = (ImageView) headView
				.findViewById(R.id.status_bar_play_anim);
		playAnimView.setOnClickListener(this);
		headView.findViewById(R.id.voice_root_layout)
				.setOnClickListener(this);
		blurredCover = (SimpleDraweeView) headView
				.findViewById(R.id.blurred_cover);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		// Integer math keeps the cover at four fifths of the screen width, e.g. 1080 px wide gives
		// 864 px high.
		coverHeight = width * 4 / 5;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, width * 4 / 5);
		blurredCover.setLayoutParams(layoutParams);
		// On the same 0 to 255 scale, 20 leaves the blurred cover faint.
		blurredCover.setAlpha(20);
		coverImage = (SimpleDraweeView) headView
				.findViewById(R.id.voice_user_cover_image);
		songTitleText = (TextView) headView.findViewById(R.id.voice_title_text);

		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		commentList = (MyListView) headView.findViewById(R.id.comment_list);
		commentList.setFocusable(false);
		commentAdapter = new SongListAdapter(SongFormDetailActivity.this,
				songDetail.getItems(), R.layout.layout_musician_item);
		commentList.setAdapter(commentAdapter);

		// The header is added before setAdapter below, the order that older ListView versions
		// require for headers to be accepted.
		listView.addHeaderView(headView);

		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		commentsSection = headView.findViewById(R.id.comment_section);

		this.commentPanel = new PraiseListHolder();
		commentPanel.init(commentsSection, this, praiseList, 2, songId);

		atButton = (ImageView) findViewById(R.id.at_button);
		atButton.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.comment_input);
		commentInput.setFilters(new InputFilter[] { new MentionInputFilter(
				SongFormDetailActivity.this) });
		sendButton = (TextView) findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);

		sourceAdapter = new CommentAdapter(SongFormDetailActivity.this,
				sourceList, R.layout.layout_comment_item);
		sourceAdapter.setListener(new ReplyListener2(SongFormDetailActivity.this));
		listView.setAdapter(sourceAdapter);

		// Detail and first comment page are requested in parallel; nothing here waits for one
		// before the other.
		loadDetail();
		requestRefresh();
	}

	/**
	 * Sends songId, the reply target, the typed text, type "3" and the ids of users mentioned in
	 * the text; PostCommentHandler receives the result. The send button was made unclickable by
	 * onClick after this call.
	 */
	private void postComment()
	{
		PostCommentHandler responseHandler = new PostCommentHandler(this);

		String at = currentComment.getToCommentId();
		ApiRequests.commentWithUsers(songId, at, commentInput.getEditableText()
				.toString(), "3",
				mentionHelper.findMentionIds(commentInput.getEditableText()
						.toString()), responseHandler);
	}

	/**
	 * Asks for the first 20 comments of type "3" from offset 0 with a time of 0;
	 * LoadCommentsHandler receives them.
	 */
	final void requestRefresh()
	{
		LoadCommentsHandler loadHandler = new LoadCommentsHandler(this);
		LogUtil.logError("SongFormDetailActivity", "requestRefresh");
		ApiRequests.getCommentsByType(songId, 0, 20, 0l, String.valueOf(3),
				loadHandler);
	}

	/**
	 * The offset is the list size less the entries counted by mentionHelper.countSelected, e.g. 25
	 * entries with 5 counted requests from offset 20. Pages hold 20 items and carry lastTime.
	 */
	final void loadMore()
	{
		LoadMoreCommentsHandler responseHandler = new LoadMoreCommentsHandler(
				this);
		LogUtil.logError("SongFormDetailActivity", "sourcelist.size()1 : "
				+ sourceList.size());
		ApiRequests.getCommentsByType(songId, sourceList.size()
				- mentionHelper.countSelected(sourceList), 20, lastTime,
				String.valueOf(3), responseHandler);
	}

	protected void loadDetail()
	{
		SongFormResponseHandler loadHandler = new SongFormResponseHandler(this);
		ApiRequests.getMusicianListsItem(songId, loadHandler);
	}

	/**
	 * Cover and blurred cover both load getDesc() with a resize query appended. Track items,
	 * praise entries, track count and listen count are read from the songDetail field rather than
	 * from bean, so songDetail must already hold the same data.
	 */
	protected void bindSongInfo(FeedBean bean)
	{
		ImageViewUtil.loadImage(blurredCover, bean.getDesc()
				+ "?imageView2/2/w/400/h/400");
		ImageViewUtil.loadImage(coverImage, bean.getDesc()
				+ "?imageView2/2/w/400/h/400");
		songTitleText.setText(bean.getAuthorName());
		headerText.setText(bean.getPicUrl());
		sourceAdapter.setFloor(bean.getType());
		// While music plays, each track whose id equals the player's current path is selected; the
		// loop does not stop, so with duplicate ids the last match stays selected.
		if (MusicPlayer.isPlaying())
		{
			for (int j = 0; j < songDetail.getItems().size(); j++)
			{
				if (MusicPlayer.getCurrentPath().equals(
						((RecorderBean) songDetail.getItems().get(j)).getId()))
				{
					commentAdapter.setSelectedPosition(j);
					commentAdapter.notifyDataSetChanged();
				}
			}
		}

		// 喜欢列表
		if (songDetail.getComments() != null)
		{
			// The praise list is rebuilt only when songDetail has comments; with null it keeps its
			// previous entries. Each entry is cast to PraiseBean and copied into a HotSingerBean.
			praiseList.clear();
			for (int i = 0; i < songDetail.getComments().size(); i++)
			{
				PraiseBean item = (PraiseBean) songDetail.getComments().get(i);
				HotSingerBean singerBean = new HotSingerBean();
				singerBean.setAccount(item.getUserId());
				singerBean.setAvatarUrl(item.getAvatarUrl());
				praiseList.add(singerBean);
			}

		}

		if (commentPanel != null)
		{
			commentPanel.refresh();
			commentPanel.setCount(bean.getId() + "人赞");
		}
		likeCountText.setText(songDetail.getCount() + "首");

		// A listen count of 0 hides the label; otherwise e.g. 12 shows as "12次试听".
		if (songDetail.getPage() == 0)
		{
			playCountText.setVisibility(View.GONE);
		} else
		{
			playCountText.setVisibility(View.VISIBLE);
			playCountText.setText(songDetail.getPage() + "次试听");
		}
	}

	/**
	 * Any OK result with extras is treated as a mention pick, whatever the request code. The
	 * UserBean under "at" is inserted into the comment box.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getExtras() != null)
		{
			Bundle bundle = data.getExtras();
			UserBean mentionee = (UserBean) bundle.getSerializable("at");
			mentionHelper.insertMention(mentionee, commentInput);
		}
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.back:
			finish();
			break;

		case R.id.titleWaveView:
			Intent playIntent = new Intent(this, SongPlayPagerActivity.class);
			startActivity(playIntent);
			break;
		case R.id.tagPage:
			MediaItemBean item = new MediaItemBean();
			item.setCount(4);
			item.setTotal(0);
			item.setCover(songDetail.getDesc());
			item.setTitle("说唱家");
			item.setAlbum(songDetail.getPicUrl());
			item.setArtist(songDetail.getName());
			ShareUtils.shareTo(this, item);
			break;
		case R.id.voice_root_layout:
		case R.id.play_button:
		case R.id.status_bar_play_anim:
			// Play starts only when the list has tracks; it rotates playAnimView and plays the
			// first track with the whole list as the queue.
			if (songDetail.getItems().size() > 0)
			{
				Animation operatingAnim = AnimationUtils.loadAnimation(this,
						R.anim.rotate_cd);
				operatingAnim
						.setAnimationListener(new VisibilityAnimationListener(
								this));
				playAnimView.startAnimation(operatingAnim);
				playAnimView.setVisibility(View.VISIBLE);
				MusicPlayer
						.playSongInList((RecorderBean) songDetail.getItems()
								.get(0), songDetail.getItems(),
								new SongPlayCallback2(this), this);
			}
			break;
		case R.id.send_button:
			// Logged-out users get the login dialog. Logged-in users get a toast for blank text;
			// otherwise a sending notification appears, the comment is posted and the send button
			// is disabled.
			if (PreferenceStore.isOnLogin())
			{
				if (!stripWhitespace(commentInput.getText().toString()).equals(
						""))
				{
					NotificationHelper.showNotification(
							SongFormDetailActivity.this, 1, "正在发送...");
					postComment();
					sendButton.setClickable(false);
				} else
				{
					ToastUtil.showShortToast("评论内容不能为空");
				}

			} else
			{
				AppUtils.showLoginDialog((Context) this);
			}
			break;
		case R.id.at_button:
			// The appended "@" passes through the MentionInputFilter set on this field.
			commentInput.append("@");
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_overlay);

		// songId and mentionHelper are set before initViews, because initViews passes songId on
		// and starts requests whose handling uses both.
		songId = getIntent().getStringExtra("id");
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);// 获取管理对象
		mentionHelper = new MentionHelper(this);
		initViews();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	public void onEventMainThread(PlayBean bean)
	{
		// Status 0 starts the wave for valid types and stops it otherwise, then highlights the
		// item whose id equals getId(). Statuses 1, 2 and 5 stop the wave; all others are
		// ignored.
		switch (bean.getStatus())
		{
		case 0:
			if (playWaveView != null
					&& PlayBean.isValidType(bean.getType()))
			{
				playWaveView.startAnimation();
			}
			if (playWaveView != null
					&& !PlayBean.isValidType(bean.getType()))
			{
				playWaveView.stopAnimation();
			}

			// Every matching track index is selected in turn, so with duplicate ids the last one
			// stays selected.
			for (int j = 0; j < songDetail.getItems().size(); j++)
			{
				if (bean.getId().equals(
						((RecorderBean) songDetail.getItems().get(j)).getId()))
				{
					commentAdapter.setSelectedPosition(j);
					commentAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 1:
			if (playWaveView != null)
			{
				playWaveView.stopAnimation();
			}
			break;
		case 2:
			if (playWaveView != null)
			{
				playWaveView.stopAnimation();
			}
			break;
		case 5:
			if (playWaveView != null)
			{
				playWaveView.stopAnimation();
			}
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(TrackBean bean)
	{
		// Only track id 1 is handled, by reloading the detail; every other id is ignored.
		switch (bean.getTrackId())
		{
		case 1:
			loadDetail();
			// The praise flag is updated only when the current bean's id equals the track
			// name; a null track name skips the update.
			if (bean.getTrackName() != null
					&& MusicPlayer.getCurrentBean() != null
					&& MusicPlayer.getCurrentBean().getId()
							.equals(bean.getTrackName()))
			{
				MusicPlayer.getCurrentBean().setIsPraise(bean.getTrackSize());
			}
			break;
		}
	}

}
