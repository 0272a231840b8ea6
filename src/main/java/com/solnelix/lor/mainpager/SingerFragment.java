/*
 * Shows one user's profile header above a pull-to-refresh list of that user's works, starting from
 * a HotSingerBean read from the activity intent's "bean" extra. The layout is inflated in
 * onCreateView but only installed and wired in onActivityCreated. That step binds the header
 * views, fills them from the bean through ensureContentViews, and sends the profile and first-page
 * requests. Request callbacks, the scroll and refresh listeners and EventBus events all reach back
 * into its package-private fields, and profile replies rewrite userBean and then re-run
 * ensureContentViews. Play-state and like/share events arrive on the main thread between the
 * registration in onCreate and the unregistration in onDestroy.
 */
package com.solnelix.lor.mainpager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListViewUpFast;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.UserBattleActivity;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.letter.LetterApi;
import com.solnelix.lor.letter.PrivateletterActivity;
import com.solnelix.lor.musician.MusicianActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.upload.FollowButtonHelper;
import com.solnelix.lor.user.EditUesrInfoActivity;
import com.solnelix.lor.user.FansActivity;
import com.solnelix.lor.user.FocusActivity;
import com.solnelix.lor.user.SortUserWorkActivity;
import com.solnelix.lor.user.UserInfoActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SingerFragment extends ProgressContentFragment implements
		View.OnClickListener {

	/**
	 * Header inflated into the list; HeaderScrollListener reads its top offset to decide when the
	 * title-bar name shows.
	 */
	View headerView;
	/**
	 * Its text is set in ensureContentViews and its visibility by HeaderScrollListener.
	 */
	TextView titleBarName;

	/**
	 * Pull-to-refresh list in BOTH mode; PullRefreshListener calls listView.A() on it to choose
	 * between a full reload and the next page.
	 */
	PullToRefreshListViewUpFast listView;
	/**
	 * Profile data from the intent extra; UserInfoCallback parses fresh data into this same object
	 * and UnblockCallback clears its disturber flag.
	 */
	HotSingerBean userBean;
	/**
	 * Loaded works; the TrackBean handler casts every entry to RecorderBean, and the list size is
	 * the offset sent for the next page.
	 */
	ArrayList workList;
	FeedAdapter workAdapter;
	/**
	 * Cursor sent with next-page requests; loadFirstWorks sends 0L instead.
	 */
	long lastWorkId;
	/**
	 * Page size for both requests, so after one full page the next request starts at offset 20.
	 */
	int pageSize = 20;
	/**
	 * Fragment layout inflated in onCreateView and installed through setContentView in
	 * onActivityCreated.
	 */
	private View contentView2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events can arrive before initViews has
		// run; the PlayBean handler therefore null-checks the adapter and the wave view.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the view returned is the one from ProgressContentFragment,
		// and this layout is attached later in onActivityCreated.
		contentView2 = inflater.inflate(R.layout.modle_single_user_fragment,
				null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Refreshes the list rows on each playback state change and drives the title wave animation;
	 * events with sort index 101 are ignored entirely.
	 */
	public void onEventMainThread(PlayBean msg) {
		if (msg.getSortIndex() == 101)
			return;
		switch (msg.getStatus()) {
		case 0:
			if (workAdapter != null)
				workAdapter.notifyDataSetChanged();
			// With status 0, a valid type starts the wave and any other type stops it, so exactly
			// one of these two checks acts when the wave view exists.
			if (playWaveView != null
					&& PlayBean.isValidType(msg.getType()))
				playWaveView.startAnimation();
			if (playWaveView != null
					&& !PlayBean.isValidType(msg.getType()))
				playWaveView.stopAnimation();

			break;
		case 1:
			if (workAdapter != null)
				workAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 2:
			if (workAdapter != null)
				workAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 3:
			if (workAdapter != null)
				workAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		// Status 4 only refreshes the rows and leaves the wave animation as it is.
		case 4:
			if (workAdapter != null)
				workAdapter.notifyDataSetChanged();
			break;
		case 5:
			if (workAdapter != null)
				workAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		// Unknown statuses change nothing.
		default:
			break;
		}
	}

	private View musicianLayout;
	ToggleButton followToggle;
	ImageView genderIcon;
	TextView subtitleText;
	private SimpleDraweeView backgroundImage;

	private ImageView verifiedIcon;
	private ImageView badgeIcon;
	private TextView nameText;
	private TextView signatureText;
	private TextView identityText;
	private TextView worksCountText;
	private TextView fansText;
	private TextView followingCountText;

	private ImageView statusIcon;

	private SimpleDraweeView avatarView;
	private TextView dynamicCountText;
	private View selfHideView;
	private View editInfoView;
	private TextView fansCountText;
	private TextView focusCountText;
	View albumLayout;
	private TextView battleText;

	SimpleDraweeView photoView1;
	SimpleDraweeView photoView2;
	SimpleDraweeView photoView3;
	SimpleDraweeView photoView4;

	/**
	 * Title-bar playback indicator; initViews starts it if a valid-type track is already playing,
	 * and a click on it opens the player screen.
	 */
	private TitlePlayWaveView playWaveView;

	/**
	 * Maps levels 1 to 10 onto drawables v1 to v10; because the icon is made visible first, any
	 * other value shows it with whatever image it already had.
	 */
	private void setLevelIcon(int level) {
		levelIcon.setVisibility(View.VISIBLE);
		switch (level) {
		case 1:
			levelIcon.setImageResource(R.drawable.v1);
			break;
		case 2:
			levelIcon.setImageResource(R.drawable.v2);
			break;
		case 3:
			levelIcon.setImageResource(R.drawable.v3);
			break;
		case 4:
			levelIcon.setImageResource(R.drawable.v4);
			break;
		case 5:
			levelIcon.setImageResource(R.drawable.v5);
			break;
		case 6:
			levelIcon.setImageResource(R.drawable.v6);
			break;
		case 7:
			levelIcon.setImageResource(R.drawable.v7);
			break;
		case 8:
			levelIcon.setImageResource(R.drawable.v8);
			break;
		case 9:
			levelIcon.setImageResource(R.drawable.v9);
			break;
		case 10:
			levelIcon.setImageResource(R.drawable.v10);
			break;

		}
	}

	private ImageView levelIcon;

	/**
	 * Builds the title, a space, then the value coloured opaque grey, e.g. a title and "12" gives
	 * the title followed by a grey "12". INCLUSIVE_EXCLUSIVE means text inserted at the value's
	 * start joins the span, but text added after it does not.
	 */
	private SpannableStringBuilder buildCountLabel(String title, String value) {
		SpannableStringBuilder builder = new SpannableStringBuilder(title + " ");
		SpannableString valueSpace = new SpannableString(value);
		valueSpace.setSpan(new ForegroundColorSpan(0xff818181), 0,
				valueSpace.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.append(valueSpace);
		return builder;
	}

	/**
	 * Runs once from onActivityCreated, and the order matters: ensureContentViews needs userBean,
	 * the bound header views and titleBarName, and the adapter needs the uid after its fallback.
	 */
	private void initViews(View view) {

		// Switches ProgressContentFragment straight to its content without waiting for the
		// requests.
		setEmptyState(false);
		setContentShown(true);

		titleBarName = (TextView) view.findViewById(R.id.textview_title);
		// The intent must carry a HotSingerBean under "bean", since the uid fallback below
		// dereferences it at once.
		userBean = (HotSingerBean) getActivity().getIntent()
				.getSerializableExtra("bean");
		// Most callers put the user's id under account, which this page reads as uid.
		if (userBean.getUid() == null)
			userBean.setUid(userBean.getAccount());

		workList = new ArrayList();
		listView = (PullToRefreshListViewUpFast) view
				.findViewById(R.id.pull_refresh_listview);

		headerView = LayoutInflater.from(getActivity())
				.inflate(R.layout.modle_single_user_fragment_header, null);

		bindViews(headerView);

		ensureContentViews();

		// Added before setAdapter, because older ListView versions reject headers added after an
		// adapter is set.
		listView.getRefreshableView().addHeaderView(headerView);
		// Built after the uid fallback, so the adapter receives the resolved id.
		workAdapter = new FeedAdapter(getActivity(), workList, true,
				userBean.getUid());

		listView.setAdapter(workAdapter);

		// Scroll changes drive the title-bar name through HeaderScrollListener.
		listView.setOnScrollListener(new HeaderScrollListener(this));

		// Blanks the labels and the drawable of the start-end loading layout only (includeStart
		// true, includeEnd false); the end loading layout keeps its defaults.
		listView.getLoadingLayoutProxy(true, false).setPullLabel(null);
		listView.getLoadingLayoutProxy(true, false).setLoadingDrawable((Drawable) null);
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel((CharSequence) null);
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(null);
		// BOTH allows pulling from either end; PullRefreshListener then chooses between a full
		// reload and the next page.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullRefreshListener(this));

		// Both requests are sent back to back, and their results reach the header and the list
		// through their callbacks.
		loadUserInfo();
		loadFirstWorks();
		playWaveView = (TitlePlayWaveView) view
				.findViewById(R.id.title_play_wave_view);
		playWaveView.setOnClickListener(this);
		// Starts the wave only if something is playing and its bean has a valid type, the same
		// rule the PlayBean handler uses for status 0.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean()!=null && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
			playWaveView.startAnimation();
		view.findViewById(R.id.button_back).setOnClickListener(this);

		// Album entry row; UserInfoCallback hides it when the photo list is empty.
		albumLayout = view.findViewById(R.id.looklayoutid);
		albumLayout.setOnClickListener(this);
		// The four album thumbnails, filled in slot order by UserInfoCallback.
		photoView1 = (SimpleDraweeView) view
				.findViewById(R.id.user_album_photo_image_1);
		photoView2 = (SimpleDraweeView) view
				.findViewById(R.id.user_album_photo_image_2);
		photoView3 = (SimpleDraweeView) view
				.findViewById(R.id.user_album_photo_image_3);
		photoView4 = (SimpleDraweeView) view
				.findViewById(R.id.user_album_photo_image_4);
	}

	/**
	 * Looks up the header widgets and registers this fragment as click listener on the tappable
	 * ones; onClick dispatches on their ids.
	 */
	private void bindViews(View view) {
		genderIcon = (ImageView) view.findViewById(R.id.image_icon_dnd);
		avatarView = (SimpleDraweeView) view.findViewById(R.id.image_head);
		avatarView.setOnClickListener(this);

		followToggle = (ToggleButton) view.findViewById(R.id.button_follow);
		followToggle.setOnClickListener(this);
		verifiedIcon = (ImageView) view.findViewById(R.id.imageview_verified);
		badgeIcon = (ImageView) view.findViewById(R.id.imageview_badge);

		nameText = (TextView) view.findViewById(R.id.textview_name);
		signatureText = (TextView) view.findViewById(R.id.textview_signature);
		view.findViewById(R.id.button_letter).setOnClickListener(this);

		identityText = (TextView) view.findViewById(R.id.identity_showtext);
		identityText.setOnClickListener(this);
		musicianLayout = view.findViewById(R.id.musician_layout);

		worksCountText = (TextView) view
				.findViewById(R.id.worksnotecountshowtext);
		worksCountText.setOnClickListener(this);

		followingCountText = (TextView) view
				.findViewById(R.id.focusnotecountshow);
		followingCountText.setOnClickListener(this);
		fansText = (TextView) view.findViewById(R.id.fansnotecountshow);
		fansText.setOnClickListener(this);

		backgroundImage = (SimpleDraweeView) view
				.findViewById(R.id.singerheaderimageview);
		subtitleText = (TextView) view.findViewById(R.id.textview_subtitle);
		statusIcon = (ImageView) view.findViewById(R.id.imageview_status);

		// Same view as the letter button, kept so ensureContentViews can hide it on one's own
		// page.
		selfHideView = view.findViewById(R.id.button_letter);

		editInfoView = view.findViewById(R.id.modify_user_info_btn);
		editInfoView.setOnClickListener(this);

		dynamicCountText = (TextView) view.findViewById(R.id.user_works_text);
		// The dynamic count is display-only.
		dynamicCountText.setClickable(false);

		fansCountText = (TextView) view.findViewById(R.id.user_fans_text);
		focusCountText = (TextView) view.findViewById(R.id.user_follow_text);
		fansCountText.setOnClickListener(this);
		focusCountText.setOnClickListener(this);

		battleText = (TextView) view.findViewById(R.id.user_battle_text);
		battleText.setOnClickListener(this);

		// These two labels share their routes in onClick with the follow and fans counts.
		view.findViewById(R.id.user_follow_text_label).setOnClickListener(this);
		view.findViewById(R.id.user_follow_text_label2).setOnClickListener(
				this);

		levelIcon = (ImageView) view.findViewById(R.id.image_dengji);
	}

	/**
	 * Copies userBean into the header views; it runs at setup and again after every successful
	 * profile fetch, so fields set only when present, such as the nickname, keep their previous
	 * text when empty.
	 */
	final void ensureContentViews() {
		try {
			// Avatar and background load the same avatar URL with the same size query appended; an
			// OutOfMemoryError during loading is swallowed and the rest of the header still fills.
			ImageViewUtil.loadImage(avatarView, userBean.getAvatarUrl()
					+ "?imageView2/2/w/400/h/400");
			ImageViewUtil.loadImage(backgroundImage, userBean.getAvatarUrl()
					+ "?imageView2/2/w/400/h/400");
		} catch (OutOfMemoryError error) {

		}

		// ImageView.setAlpha(int) takes 0 to 255, so 20 leaves the background at about 8 percent
		// opacity.
		backgroundImage.setAlpha(20);
		try {
			// An empty or null introduction falls back to the placeholder text, as does any
			// exception while reading it.
			if (TextUtils.isEmpty(userBean.getIntroduction()))
				signatureText.setText("这家伙很懒，什么也没有留下");
			else
				signatureText.setText(userBean.getIntroduction());

		} catch (Exception e) {
			e.printStackTrace();
			signatureText.setText("这家伙很懒，什么也没有留下");
		}
		if (!TextUtils.isEmpty(userBean.getNickName()))
			nameText.setText(userBean.getNickName());
		// Official status wins over musician: a user flagged as both gets the official badge and
		// no identity text or musician row.
		if (userBean.getIsOfficial() > 0) {
			badgeIcon.setImageResource(R.drawable.ico_official);
			badgeIcon.setVisibility(View.VISIBLE);
			identityText.setVisibility(View.GONE);
			musicianLayout.setVisibility(View.GONE);
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.single_user_badge_music);
		} else if (userBean.getIsMusician() > 0) {
			badgeIcon.setImageResource(R.drawable.ico_musician);
			badgeIcon.setVisibility(View.VISIBLE);
			identityText.setVisibility(View.VISIBLE);
			musicianLayout.setVisibility(View.VISIBLE);
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.battle_badge);
		} else {
			badgeIcon.setVisibility(View.GONE);
			identityText.setVisibility(View.GONE);
			musicianLayout.setVisibility(View.GONE);
			statusIcon.setVisibility(View.GONE);
		}

		// A sex value above zero picks the male icon and zero or below picks the female one, both
		// set on verifiedIcon.
		if (userBean.getSex() > 0) {
			verifiedIcon.setImageResource(R.drawable.ico_male);
		} else {
			verifiedIcon.setImageResource(R.drawable.ico_female);
		}

		// Header counters, e.g. an opus count of 7 becomes the works title followed by a grey "7".
		worksCountText
				.setText(buildCountLabel("作品", "" + userBean.getOpusCount()));
		fansText.setText(buildCountLabel("粉丝", "" + userBean.getFansCount()));
		followingCountText.setText(buildCountLabel("关注",
				"" + userBean.getFollowCount()));
		battleText.setText(buildCountLabel("对战",
				"" + userBean.getBattleCount()));

		// Plain-number versions of the fans and follow counts.
		fansCountText.setText("" + userBean.getFansCount());

		focusCountText.setText("" + userBean.getFollowCount());

		// The toggle mirrors isFollowed, so a refreshed profile resets any local toggle state.
		if (userBean.getIsFollowed() > 0)
			followToggle.setChecked(true);
		else
			followToggle.setChecked(false);
		// Disturber value 1 selects battle_user_bg; UnblockCallback switches it back to
		// battle_normal_bg after a successful unblock.
		if(userBean.getIsDisturber() == 1){
			genderIcon.setBackgroundResource(R.drawable.battle_user_bg);
		}else{
			genderIcon.setBackgroundResource(R.drawable.battle_normal_bg);
		}
		if (!TextUtils.isEmpty(userBean.getNickName()))
			titleBarName.setText(userBean.getNickName());

		// viewing one's own page: hide letter/follow, show edit button
		if (userBean.getUid() != null
				&& userBean.getUid().equals(PreferenceStore.getUid())) {
			selfHideView.setVisibility(View.GONE);
			followToggle.setVisibility(View.GONE);
			editInfoView.setVisibility(View.VISIBLE);
		}
		// The dynamic count sums works and albums, e.g. 3 + 2 shows (5).
		int dynamic = userBean.getOpusCount() + userBean.getAlbumCount();
		dynamicCountText.setText("动态 (" + dynamic + ")");
		// The level comes from friendCount and is applied only when positive; zero or below leaves
		// the level icon untouched.
		if (userBean.getFriendCount() > 0) {
			setLevelIcon(userBean.getFriendCount());
		}
	}

	/**
	 * Requests the profile for the uid; UserInfoCallback writes the result into userBean and the
	 * header. Called at setup, on a reload pull and on TrackBean id 5.
	 */
	final void loadUserInfo() {
		UserInfoCallback userCallback = new UserInfoCallback(this);
		AccountApi.getUserInfo(userBean.getUid(), userCallback);
	}

	/**
	 * Appends a page at offset workList.size(), e.g. 20 after one full page, together with
	 * pageSize and lastWorkId; LoadMoreCallback handles the reply.
	 */
	final void loadNextWorks() {
		LoadMoreCallback feedCallback = new LoadMoreCallback(this);
		ApiRequests.getNewsList(userBean.getUid(),
				1, workList.size(),
				pageSize, lastWorkId, feedCallback);
	}

	/**
	 * Restarts from offset 0 with cursor 0L; ListReloadCallback handles the reply.
	 */
	final void loadFirstWorks() {
		ListReloadCallback feedCallback = new ListReloadCallback(this);
		ApiRequests.getNewsList(userBean.getUid(),
				1, 0, pageSize, 0L,
				feedCallback);
	}

	/**
	 * Sends setUndisturb for this uid with value 1. It is reached only from the prompt shown when
	 * isDisturber is 1, and UnblockCallback clears that flag on success.
	 */
	final void blockUser() {
		UnblockCallback callback = new UnblockCallback(this);
		LetterApi.setUndisturb(userBean.getUid(), 1, callback);
	}

	/**
	 * Installs the layout inflated in onCreateView into ProgressContentFragment, then wires and
	 * fills it; initViews relies on that layout already being in place.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(contentView2);
		initViews(contentView2);
	}

	/**
	 * Dispatches every header, title and album click by view id; most routes open another screen
	 * with the uid under "singerId" or "id".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The badge and the identity text both open MusicianActivity with the whole bean; only the
		// identity text logs an event.
		case R.id.imageview_badge: {
			Intent intent = new Intent(getActivity(), MusicianActivity.class);
			intent.putExtra("bean", userBean);
			getActivity().startActivity(intent);
			break;
		}
		case R.id.identity_showtext: {
			EventTracker.onEvent("person05");
			Intent intent = new Intent(getActivity(), MusicianActivity.class);
			intent.putExtra("bean", userBean);
			getActivity().startActivity(intent);
			break;
		}
		// Three views lead to the fans list and three to the follow list, each keyed by the uid.
		case R.id.fansnotecountshow:
		case R.id.user_follow_text_label2:
		case R.id.user_fans_text:

			Intent intent = new Intent(getActivity(), FansActivity.class);
			intent.putExtra("singerId", userBean.getUid());
			getActivity().startActivity(intent);
			EventTracker.onEvent("person10");
			break;
		case R.id.focusnotecountshow:
		case R.id.user_follow_text:
		case R.id.user_follow_text_label:
			Intent intent2 = new Intent(getActivity(), FocusActivity.class);
			intent2.putExtra("singerId", userBean.getUid());
			getActivity().startActivity(intent2);

			EventTracker.onEvent("person07");

			break;
		case R.id.worksnotecountshowtext:

			Intent intent3 = new Intent(getActivity(), SortUserWorkActivity.class);
			intent3.putExtra("singerId", userBean.getUid());
			getActivity().startActivity(intent3);

			break;
		case R.id.user_battle_text:
			// The battle screen opens only when a uid is known; with a null uid the tap does
			// nothing.
			if (userBean.getUid() != null) {
				Intent intent4 = new Intent(getActivity(),
						UserBattleActivity.class);
				intent4.putExtra("id", userBean.getUid());
				intent4.putExtra("userName", userBean.getNickName());
				LogUtil.logError("SingerFragment_140", userBean.getUid());
				EventTracker.onEvent("person66");
				startActivity(intent4);
			}
			break;
		case R.id.image_head:
			EventTracker.onEvent("person01");

			Intent intent1 = new Intent(getActivity(), UserInfoActivity.class);
			intent1.putExtra("id", userBean.getUid());
			startActivity(intent1);
			break;
		case R.id.button_back:
			getActivity().finish();
			break;
		// By the time onClick runs, the ToggleButton has already flipped, so isChecked reports the
		// state the user asked for.
		case R.id.button_follow:
			// When logged out, this shows the login dialog and forces the toggle back to
			// unchecked.
			if(PreferenceStore.isOnLogin() == false){
 				AppUtils.showLoginDialog(getActivity());
 				followToggle.setChecked(false);
 				break;
 			}
			// Following needs no confirmation, and setFollow receives true.
			if (followToggle.isChecked())
				FollowButtonHelper.setFollow(getActivity(),
						userBean, followToggle, followToggle.isChecked());
			else {
				// Unfollowing asks for confirmation first: confirming passes the unchecked state
				// to setFollow, while the negative button re-checks the toggle because the click
				// already unchecked it.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity()).setMessage("确认要取消关注吗？");
				builder.setPositiveButton("確定",	new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which) {
								FollowButtonHelper.setFollow(getActivity(),
										userBean, followToggle,
												followToggle.isChecked());
										dialog.dismiss();
							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								followToggle.setChecked(true);
								dialog.dismiss();
							}
						});

				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								// A back press or an outside tap also restores the checked state.
								followToggle.setChecked(true);
							}
						});

				builder.show();
			}
			break;
		case R.id.button_letter:
			EventTracker.onEvent("person02");
			// A blocked user first gets an unblock prompt; "yes" runs blockUser and "no" just
			// closes it.
			if (userBean.getIsDisturber() == 1) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						getActivity()).setMessage("是否解除黑名单？");
				dialog.setNegativeButton("否", null);
				dialog.setPositiveButton("是",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								blockUser();
								dialog.dismiss();
							}
						});
				dialog.show();
			} else {
				// Private letters need a login; the letter screen receives the uid, the avatar URL
				// and the nickname.
				if ( PreferenceStore.isOnLogin()){
					Intent intent8 = new Intent(getActivity(),
							PrivateletterActivity.class);
					intent8.putExtra("id", userBean.getUid());
					intent8.putExtra("avatar", userBean.getAvatarUrl());
					intent8.putExtra("userName", userBean.getNickName());
					startActivity(intent8);

				}else{
					// When logged out, this shows a prompt whose positive button opens the shared
					// login dialog.
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							getActivity()).setTitle("请登录").setMessage(
							"未登录无法完成此操作！");
					dialog.setPositiveButton("登录",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									AppUtils.showLoginDialog(getActivity());
									dialog.dismiss();
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.show();
				}
			}
			break;

		case R.id.modify_user_info_btn:
			getActivity().startActivity(
					new Intent(getActivity(), EditUesrInfoActivity.class));
			EventTracker.onEvent("person03");
			break;
		case R.id.title_play_wave_view:
			getActivity().startActivity(new Intent(getActivity(),SongPlayPagerActivity.class));
			break;
		// The album row opens UserAlbumActivity for this uid and logs an analytics event.
		case R.id.looklayoutid:
			MobclickAgent.onEvent(getActivity(), "OtherInfo_albumbtn_clicks");
			Intent intent6 = new Intent(getActivity(), UserAlbumActivity.class);
			intent6.putExtra("singerId", userBean.getUid());
			startActivity(intent6);

			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, so the bus stops delivering events to a
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
		EventTracker.onEvent("person04");
		super.onDestroy();
	}
	
	/**
	 * Applies like and share changes to the loaded works in place, and reloads the profile on id
	 * 5.
	 */
	public void onEventMainThread(TrackBean msg) {
 		switch (msg.getTrackId()) {
 		case 1:
			// For id 1, the track name carries the work id and the track size carries the new like
			// status.
			String workId1 = msg.getTrackName();
			int status = msg.getTrackSize();

 			if (workId1 != null)
				for (int i = 0; i < workList.size(); i++) {
					if(workId1.equals(((RecorderBean) workList.get(i))
							.getId())){
						((RecorderBean) workList.get(i)).setIsLike(status);
						// A positive status adds a praise and any other removes one, e.g. 5
						// becomes 6 on a like and 4 on an unlike.
						if(status > 0){
							((RecorderBean) workList.get(i)).setPraiseTimes(((RecorderBean) workList.get(i)).getPraiseTimes() + 1);
						} else{
							((RecorderBean) workList.get(i)).setPraiseTimes(((RecorderBean) workList.get(i)).getPraiseTimes() - 1);
						}
						workAdapter.notifyDataSetChanged();
					}
				}
 			break;
 		case 7:
			// Id 7 adds one share to each work whose id matches the track name.
			String workId2 = msg.getTrackName();
 			if (workId2 != null)
 				for (int i = 0; i < workList.size(); i++) {
					if(workId2.equals(((RecorderBean) workList.get(i))
							.getId())){
						((RecorderBean) workList.get(i))
								.setShareTimes(((RecorderBean) workList.get(i)).getShareTimes() + 1);
						workAdapter.notifyDataSetChanged();
					}
 				}
 			break;
 		case 5:
 			// Id 5 fetches the profile again, which re-runs ensureContentViews through
 			// UserInfoCallback.
 			loadUserInfo();
 			break;
 		}
 	}
}
