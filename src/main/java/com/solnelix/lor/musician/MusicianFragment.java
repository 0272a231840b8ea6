/*
 * Builds a page with two recommendation cards, a radio card, and lists of songs, albums and
 * musicians, each list backed by a fragment-owned ArrayList handed to its adapter. onViewCreated
 * wires the views and adapters in initViews13 and requests the index through ApiRequests with a
 * FindMusicianCallback, while bindRecommendations and bindRadio fill the cards. A single onClick
 * dispatches every tap by view id to detail screens, playback and tracking events. EventBus is
 * registered from onCreate to onDestroy. Its main-thread handlers refresh the song list, the title
 * wave animation and the like and follow flags, and reload everything when a UserBean arrives.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.RetryFragment;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.bean.RecommendedBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.SearchActivity;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class MusicianFragment extends RetryFragment implements View.OnClickListener {
    /**
     * Visible only while the animation started by play_button0 runs; PlayListAnimListener hides it
     * when that animation ends.
     */
    ImageView shuffleButton;
    /**
     * Same role for play_button1, hidden again by ShuffleAnimListener.
     */
    ImageView albumPlayButton;
    /**
     * Same role for radio_play_button, hidden again by RadioAnimListener.
     */
    ImageView radioPlayButton;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Checked by PullRefreshListener to allow a pull only when this view cannot scroll further up.
     */
    ScrollView scrollView;
    /**
     * These lists are handed to the adapters in initViews13; the TrackBean handler edits entries
     * of musicianList and playlistList in place, casting them to HotSingerBean and RecorderBean.
     */
    ArrayList musicianList = new ArrayList();
    ArrayList albumList = new ArrayList();
    ArrayList playlistList = new ArrayList();
    ArrayList radioList = new ArrayList();
    ArrayList unusedList = new ArrayList();
    /**
     * Source for both radio card actions; a card tap opens RapRadioActivity only when it is
     * non-null, while the play button wraps it in a one-item list.
     */
    RadioBean radioBean;
    MusicianSongAdapter playlistAdapter;
    AlbumGridAdapter albumAdapter;
    MusicianListAdapter2 musicianAdapter;
    SongFormAdapter radioAdapter;
    private ImageView playButton1;
    private ImageView playButton2;
    private View rootView;
    private View firstCard;
    private View secondCard;
    private SimpleDraweeView firstCover;
    private SimpleDraweeView secondCover;
    private SimpleDraweeView radioCover;
    private TextView firstName;
    private TextView secondName;
    private TextView radioNameText;
    private SimpleDraweeView firstBlurCover;
    private SimpleDraweeView secondBlurCover;
    private TitlePlayWaveView waveView;
    private TextView titleText1;
    private TextView titleText2;
    private TextView subtitleText1;
    private TextView subtitleText2;
    private TextView tagText1;
    private TextView tagText2;
    private int pageIndex = 0;

    /**
     * Both the card and its play button send taps to this fragment's onClick, where the id of the
     * clicked view picks the action.
     */
    private void bindRadioCard(View paramView) {
        paramView.findViewById(R.id.radio_card).setOnClickListener(this);
        radioCover = ((SimpleDraweeView) paramView.findViewById(R.id.cover_rap_radio));
        paramView.findViewById(R.id.radio_play_button).setOnClickListener(this);
        radioNameText = ((TextView) paramView.findViewById(R.id.rap_radio_name));
  }

  /**
   * Only caches views; bindRecommendations attaches the card and play-button listeners, so the top
   * cards ignore taps until a recommendation has been bound.
   */
  private void bindTopCards(View view) {
    this.firstCard = view.findViewById(R.id.card_largest);
    this.secondCard = view.findViewById(R.id.card_small);
    this.firstCover = ((SimpleDraweeView) view.findViewById(R.id.cover0));
    this.secondCover = ((SimpleDraweeView) view.findViewById(R.id.cover2));
    this.firstName = ((TextView) view.findViewById(R.id.category_name0));
    this.secondName = ((TextView) view.findViewById(R.id.category_name2));
    this.firstBlurCover = ((SimpleDraweeView) view.findViewById(R.id.blur_cover0));
    this.secondBlurCover = ((SimpleDraweeView) view.findViewById(R.id.blur_cover2));
    this.playButton1 = ((ImageView) view.findViewById(R.id.play_button0));
    this.playButton2 = ((ImageView) view.findViewById(R.id.play_button1));
    this.titleText1 = ((TextView) view.findViewById(R.id.title1));
    this.titleText2 = ((TextView) view.findViewById(R.id.title2));
    this.subtitleText1 = ((TextView) view.findViewById(R.id.subtitle0));
    this.subtitleText2 = ((TextView) view.findViewById(R.id.subtitle2));
    this.tagText1 = ((TextView) view.findViewById(R.id.additional_text1));
    this.tagText2 = ((TextView) view.findViewById(R.id.additional_text2));
  }

  /**
   * Runs after the base class's initViews and needs rootView from onCreateView, because scrollView
   * is looked up on rootView rather than on the parameter.
   */
  private void initViews13(View view) {
    view.findViewById(R.id.search_button).setOnClickListener(this);
    this.waveView = ((TitlePlayWaveView) view.findViewById(R.id.wave_view));
    //正在播放时启动标题栏动画
    this.waveView.setOnClickListener(this);
    // Short-circuit order matters: the current bean is null-checked before its type is read, and
    // the wave starts only if something of a valid type is already playing when the page is built.
    if ((MusicPlayer.isPlaying()) && (MusicPlayer.getCurrentBean() != null) && (PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))) {
      this.waveView.startAnimation();
    }
    view.findViewById(R.id.playlist_more_Button).setOnClickListener(this);
    view.findViewById(R.id.album_more_button).setOnClickListener(this);
    view.findViewById(R.id.musician_more_button).setOnClickListener(this);
    //单曲 listview
    ListView localListView = (ListView) view.findViewById(R.id.musician_song_listview);
    //musician listview 音乐人
    ListView musicianListView = (ListView) view.findViewById(R.id.musician_listview);
    //album gridview 专辑
    GridView albumGridView = (GridView) view.findViewById(R.id.album_gridview);
      //rap form gridview
    GridView radioGridView = (GridView) view.findViewById(R.id.rap_form_gridview);
    this.playlistAdapter = new MusicianSongAdapter(getActivity(), this.playlistList);
    localListView.setAdapter(this.playlistAdapter);
    // false hides every album cell's rating bar; the adapter keeps albumList itself, so changes to
    // that list appear once the adapter is notified.
    this.albumAdapter = new AlbumGridAdapter(getActivity(), this.albumList, false);
    albumGridView.setAdapter(this.albumAdapter);
    this.musicianAdapter = new MusicianListAdapter2(getActivity(), this.musicianList);
    musicianListView.setAdapter(this.musicianAdapter);
    this.radioAdapter = new SongFormAdapter(getActivity(), this.radioList, R.layout.grid_item_rapform);
    radioGridView.setAdapter(this.radioAdapter);
    // Set before the pull handler is installed, since PullRefreshListener reads it in
    // checkCanDoRefresh.
    scrollView = ((ScrollView) this.rootView.findViewById(R.id.main_scroll_view));
    refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_layout);
    refreshLayout.autoRefresh();
    // Pulling the header starts loadData again through PullRefreshListener.onRefreshBegin.
    refreshLayout.setPtrHandler(new PullRefreshListener(this));
    ((PtrClassicDefaultHeader) refreshLayout.getHeaderView()).a(new HeaderRefreshListener(this));
    view.findViewById(R.id.playlist_title).setOnClickListener(this);
    view.findViewById(R.id.album_title).setOnClickListener(this);
    view.findViewById(R.id.musician_title).setOnClickListener(this);
    view.findViewById(R.id.rap_form_title).setOnClickListener(this);
    this.radioPlayButton = ((ImageView) view.findViewById(R.id.radio_play));
    this.shuffleButton = ((ImageView) view.findViewById(R.id.shuffle));
    this.albumPlayButton = ((ImageView) view.findViewById(R.id.shuffle2));
    // Card views are looked up last; they are used only by the bind methods and onClick.
    bindRadioCard(view);
    bindTopCards(view);
    // Requests the page data once the views exist, independent of any refresh the header triggers.
    loadData();
  }

  /**
   * 按推荐类型打开对应的详情页
   *
   * @param paramRecommendedBean
   */
  private void openCard(RecommendedBean paramRecommendedBean) {
    // Does nothing for a null bean or a type other than the strings 1, 2 and 3; getType must be
    // non-null because equals is called on it.
    if (paramRecommendedBean != null) {
        Intent localIntent;
        if (paramRecommendedBean.getType().equals("1")) {
            localIntent = new Intent(getActivity(), AlbumDetailActivity.class);
            localIntent.putExtra("albumId", paramRecommendedBean.getId());
            getActivity().startActivity(localIntent);
        } else {
            if (paramRecommendedBean.getType().equals("2")) {
                localIntent = new Intent(getActivity(), SongFormDetailActivity.class);
                localIntent.putExtra("id", paramRecommendedBean.getId());
                getActivity().startActivity(localIntent);
            } else {
                // For type 3 the subtitle, not the id, is sent as albumId, whereas playCard uses
                // the id for the same type.
                if (paramRecommendedBean.getType().equals("3")) {
                    localIntent = new Intent(getActivity(), AlbumDetailActivity.class);
                    localIntent.putExtra("albumId", paramRecommendedBean.getSubtitle());
                    LogUtil.logError("什么几把", paramRecommendedBean.getSubtitle());
                    getActivity().startActivity(localIntent);
                }
            }
        }
    }
  }

    /**
     * 按推荐类型播放
     *
     * @param card
     */
    private void playCard(RecommendedBean card) {
        // Mirrors openCard's type dispatch: 1 plays a playlist by id, 2 loads a collection, and 3
        // plays a single song whose failure shows a toast through NetworkErrorCallback; other
        // types and null do nothing.
        if (card != null) {
            if (card.getType().equals("1")) {
                MusicPlayer.playPlaylistById(card.getId(), getActivity());
            } else {
                if (card.getType().equals("2")) {
                    MusicPlayer.loadCollectionById(card.getId(), getActivity());
                } else {
                    if (card.getType().equals("3")) {
                        MusicPlayer.playSongById(card.getId(), new NetworkErrorCallback(this), getActivity());
                    }
                }
            }
        }
    }

  /**
   * Needs bindRadioCard to have run, since it writes into radioCover and radioNameText; the image
   * request is the link plus a fixed query suffix.
   */
  protected void bindRadio(RadioBean paramRadioBean) {
      LogUtil.logError("FindMusicianFragment", paramRadioBean.getImageLink());
      SimpleDraweeView localSimpleDraweeView = radioCover;
      StringBuilder localStringBuilder = new StringBuilder().append(paramRadioBean.getImageLink()).append("?imageView2/2/w/800/h/800");
      ImageViewUtil.loadImage(localSimpleDraweeView,localStringBuilder.toString());
    this.radioNameText.setText(paramRadioBean.getTitle());
  }

    /**
     * Fills the first card from entry 0 and the second from entry 1, ignoring any further entries.
     * An empty list changes nothing. A one-item list leaves the second card with whatever it
     * showed before, or with no listener if it was never bound.
     */
    protected void bindRecommendations(ArrayList paramArrayList) {
        if (paramArrayList.size() != 0) {
            RecommendedBean firstBean = (RecommendedBean) paramArrayList.get(0);
            LogUtil.logError("FindMusicianFragment", firstBean.toString());
            SimpleDraweeView firstCoverView = firstCover;
            StringBuilder firstImageUrl = new StringBuilder().append(firstBean.getImageLink()).append("?imageView2/2/w/400/h/400");
            ImageViewUtil.loadImage(firstCoverView, firstImageUrl.toString());
            firstCover.setAlpha(10);
            SimpleDraweeView firstBlurView = firstBlurCover;
            StringBuilder firstBlurImageUrl = new StringBuilder().append(firstBean.getImageLink()).append("?imageView2/2/w/400/h/400");
            ImageViewUtil.loadImage(firstBlurView, firstBlurImageUrl.toString());
            titleText1.setText(firstBean.getTitle());
            subtitleText1.setText(firstBean.getAuthorNickName());
            tagText1.setText(firstBean.getRemark());
            firstName.setText(firstBean.getTypeName());
            firstCard.setOnClickListener(this);
            // The bean travels as a tag on the card and its play button, which onClick reads back
            // for openCard and playCard.
            firstCard.setTag(firstBean);
            playButton1.setTag(firstBean);
            playButton1.setOnClickListener(this);
            if (paramArrayList.size() != 1) {
                RecommendedBean secondBean = (RecommendedBean) paramArrayList.get(1);
                LogUtil.logError("FindMusicianFragment", secondBean.toString());
                SimpleDraweeView secondCoverView = secondCover;
                StringBuilder secondImageUrl = new StringBuilder().append(secondBean.getImageLink()).append("?imageView2/2/w/400/h/400");
                ImageViewUtil.loadImage(secondCoverView, secondImageUrl.toString());
                secondCover.setAlpha(10);
                SimpleDraweeView secondBlurView = secondBlurCover;
                StringBuilder secondBlurImageUrl = new StringBuilder().append(secondBean.getImageLink()).append("?imageView2/2/w/400/h/400");
                ImageViewUtil.loadImage(secondBlurView, secondBlurImageUrl.toString());
                titleText2.setText(secondBean.getTitle());
                subtitleText2.setText(secondBean.getAuthorNickName());
                tagText2.setText(secondBean.getRemark());
                secondName.setText(secondBean.getTypeName());
                secondCard.setTag(secondBean);
                playButton2.setTag(secondBean);
                secondCard.setOnClickListener(this);
                playButton2.setOnClickListener(this);
            }
        }
    }

  /**
   * Every reload path ends here: initViews13, pull-to-refresh, onRetry, the empty view and
   * UserBean events. The response is handled by FindMusicianCallback, which receives this
   * fragment.
   */
  final void loadData()
  {
    ApiRequests.getMusicianIndex(new FindMusicianCallback(this));
  }

  @Override
  protected void onRetry() {
    loadData();
  }

  /**
   * Dispatches on the clicked view's id; ids not listed fall to default and do nothing. Each tap
   * records a tracking event, except the empty view, the error button and the wave view.
   */
  public void onClick(View paramView) {
    switch (paramView.getId()) {
      default:
        break;
      case android.R.id.empty:
        loadData();
        break;
      case R.id.card_largest:
        openCard((RecommendedBean) this.firstCard.getTag());
        EventTracker.onEvent("musician03");
        break;
      //最顶部播放按钮
      case R.id.play_button0:
        // The shuffle button is made visible and animated, and its listener hides it at the end;
        // playback starts from the tagged bean without waiting for the animation.
        Animation animation1 = AnimationUtils.loadAnimation(this.getActivity(), R.anim.play_list_translate);
        animation1.setAnimationListener(new PlayListAnimListener(this));
        this.shuffleButton.setVisibility(View.VISIBLE);
        this.shuffleButton.startAnimation(animation1);
          playCard((RecommendedBean) this.playButton1.getTag());
        EventTracker.onEvent("musician04");
        break;
      case R.id.card_small:
        EventTracker.onEvent("musician05");
        openCard((RecommendedBean) this.secondCard.getTag());
        break;
      case R.id.play_button1:
          Animation animation2 = AnimationUtils.loadAnimation(this.getActivity(), R.anim.play_list_translate);
          animation2.setAnimationListener(new ShuffleAnimListener(this));
          this.albumPlayButton.setVisibility(View.VISIBLE);
          this.albumPlayButton.startAnimation(animation2);
          playCard((RecommendedBean) this.playButton2.getTag());
          EventTracker.onEvent("musician06");
          break;
      //单曲 更多按钮
      case R.id.playlist_more_Button:
      case R.id.playlist_title:
        getActivity().startActivity(new Intent(getActivity(), MusicianSingleListActivity.class));
        EventTracker.onEvent("musician07");
        break;
      //rap radio 播放按钮
      case R.id.radio_play_button:
        Animation animation3 = AnimationUtils.loadAnimation(this.getActivity(), R.anim.play_list_translate);
        animation3.setAnimationListener(new RadioAnimListener(this));
        this.radioPlayButton.setVisibility(View.VISIBLE);
        this.radioPlayButton.startAnimation(animation3);
        // playSearchResult takes the item and a list to play from, so the single radio bean is
        // wrapped in a one-item list.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(this.radioBean);
        MusicPlayer.playSearchResult(this.radioBean, localArrayList, new PlayErrorCallback(this), this.getActivity());
        EventTracker.onEvent("musician02");
        break;
    case R.id.search_button:
      Intent localIntent = new Intent(this.getActivity(), SearchActivity.class);
      localIntent.putExtra("search", "");
      this.getActivity().startActivity(localIntent);
      EventTracker.onEvent("Search_btn_clicks");
      return;
    //rap form 标题
    case R.id.rap_form_title:
      this.getActivity().startActivity(new Intent(this.getActivity(), SongTableClassificationActivity.class));
      EventTracker.onEvent("musician09");
      return;
    //rap radio
    case R.id.radio_card:
      // The tap is tracked even when radioBean is still null and nothing opens.
      if (this.radioBean != null){
        Intent localIntent2 = new Intent(this.getActivity(), RapRadioActivity.class);
        localIntent2.putExtra("id", this.radioBean.getId());
        this.getActivity().startActivity(localIntent2);
      }
      EventTracker.onEvent("musician01");
      break;
    //音乐人 更多按钮
    case R.id.musician_more_button:
    case R.id.musician_title:
      Intent localIntent3 = new Intent(this.getActivity(), SortMusicianActivity.class);
      this.getActivity().startActivity(localIntent3);
      EventTracker.onEvent("musician15");
      return;
    //专辑 更多按钮
    case R.id.album_more_button:
    case R.id.album_title:
      Intent localIntent6 = new Intent(this.getActivity(), AlbumClassificationActivity.class);
      this.getActivity().startActivity(localIntent6);
      EventTracker.onEvent("musician12");
      return;
    //重试按钮
    case R.id.errorButton:
      progressLayout.showLoading();
      onRetry();
      break;
    case R.id.wave_view:
    //播放界面
      this.getActivity().startActivity(new Intent(this.getActivity(), SongPlayPagerActivity.class));
    }
  }

    /**
     * 注册 EventBus
     *
     * @param paramBundle
     */
    public void onCreate(Bundle paramBundle) {
    // Registered before the views exist, so events can reach the handlers while the adapters and
    // waveView are still null; the PlayBean handler null-checks playlistAdapter and waveView for
    // that reason.
    EventBus.getDefault().register(this);
    super.onCreate(paramBundle);
  }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    // Inflated without a parent; onViewCreated later builds everything from this rootView.
    this.rootView = paramLayoutInflater.inflate(R.layout.layout_fragment_musician, null);
    return rootView;
  }

  public void onDestroy() {
    // Unregisters here to match the registration in onCreate, so the fragment stops receiving
    // events once destroyed.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

    /**
     * 播放状态变化时刷新列表和标题栏动画
     *
     * @param bean Play bean 类
     */
    public void onEventMainThread(PlayBean bean) {
        // Every handled status refreshes the song list; status 0 is the only one that can start
        // the wave animation, and values outside 0 to 5 do nothing.
        switch (bean.getStatus()) {
            case 0:
                if (this.playlistAdapter != null)
                    this.playlistAdapter.notifyDataSetChanged();
                // Status 0 with a valid type starts the wave and with any other type stops it, so
                // the two checks never both run.
                if ((this.waveView != null) && (PlayBean.isValidType(bean.getType())))
                    this.waveView.startAnimation();
                if ((this.waveView != null) && (!PlayBean.isValidType(bean.getType())))
                    this.waveView.stopAnimation();
                break;
            case 1:
                if (this.playlistAdapter != null)
                    this.playlistAdapter.notifyDataSetChanged();
                if (this.waveView != null)
                    this.waveView.stopAnimation();
                break;
            case 2:
                if (this.playlistAdapter != null)
                    this.playlistAdapter.notifyDataSetChanged();
                // Only status 2 advances playback: playNext runs unless MusicPlayer.isPausedByUser
                // or MusicPlayer.isStarting is set.
                if ((!MusicPlayer.isPausedByUser) && (!MusicPlayer.isStarting))
                    MusicPlayer.playNext(this.getActivity(), null);
                if (this.waveView != null)
                    this.waveView.stopAnimation();
                break;
            case 3:
                if (this.playlistAdapter != null)
                    this.playlistAdapter.notifyDataSetChanged();
                if (this.waveView != null)
                    this.waveView.stopAnimation();
                break;
            case 4:
                if (this.playlistAdapter != null)
                    this.playlistAdapter.notifyDataSetChanged();
                if (this.waveView != null)
                    this.waveView.stopAnimation();
                break;
            case 5:
                if (this.playlistAdapter != null)
                    this.playlistAdapter.notifyDataSetChanged();
                if (this.waveView != null)
                    this.waveView.stopAnimation();
                break;
        }
    }

    public void onEventMainThread(TrackBean event) {
        // Case 1 updates like flags, case 4 updates follow flags, and other ids are ignored.
        switch (event.getTrackId()) {
            case 1:
                String trackId = event.getTrackName();
                int likeState = event.getTrackSize();
                // Every playlist entry whose id equals the event's track name gets the like state,
                // so duplicates are all updated; the currently playing bean is updated separately
                // with setIsPraise.
                if (trackId != null) {
                    for (int i = 0; i < this.playlistList.size(); i++) {
                        if (trackId.equals(((RecorderBean) this.playlistList.get(i)).getId()))
                            ((RecorderBean) this.playlistList.get(i)).setIsLike(likeState);
                    }
                }
                if ((MusicPlayer.getCurrentBean() != null) && (MusicPlayer.getCurrentBean().getId().equals(event.getTrackName())))
                    MusicPlayer.getCurrentBean().setIsPraise(likeState);
                break;
            case 4:
                int likeNum = event.getTrackCount();
                String userId = event.getTrackAuthor();
                // Entries with an empty uid are skipped before equals is called, and the adapter
                // is notified once for each matching musician.
                for (int i = 0; i < this.musicianList.size(); i++) {
                    if ((TextUtils.isEmpty(((HotSingerBean) this.musicianList.get(i)).getUid())) || (!((HotSingerBean) this.musicianList.get(i)).getUid().equals(userId)))
                        continue;
                    ((HotSingerBean) this.musicianList.get(i)).setIsFollowed(likeNum);
                    this.musicianAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Any UserBean event reloads the whole page.
     */
    public void onEventMainThread(UserBean paramUserBean) {
    loadData();
  }

    public void onPause() {
    super.onPause();

  }

    public void onResume() {
    super.onResume();

  }

    /**
     * initViews from the base class runs before initViews13, and both use rootView from
     * onCreateView.
     */
    public void onViewCreated(View paramView, Bundle savedInstanceState) {
    super.onViewCreated(paramView, savedInstanceState);
    initViews(this.rootView);
    initViews13(this.rootView);
  }


}
