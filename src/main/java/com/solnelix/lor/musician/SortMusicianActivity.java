/*
 * Shows all musicians in a list grouped by the first letter of the pinyin of their names, with a
 * side bar for jumping to a letter and a header of up to eight recommended musicians. On creation,
 * the list cached in PreferenceStore is parsed, lettered, sorted and shown at once. Then two
 * requests run: the musician list through SortMusicianListCallback and the recommended musicians
 * through SortMusicianRecommendCallback. The adapter and the header read the shared musicians and
 * topMusicians lists, so changes appear after notifyDataSetChanged or refreshTopItems. Tapping the
 * empty message repeats both requests.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import b2.sortlistview.CharacterParser;
import b2.sortlistview.MusicianBean;
import b2.sortlistview.MusicianSortAdapter;
import b2.sortlistview.PinyinComparator;
import b2.sortlistview.SideBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.JsonUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortMusicianActivity extends BaseNetworkActivity {

    /**
     * Orders the musicians list; initViews12 sorts only after fillSortLetters has run.
     */
    PinyinComparator pinyinComparator;
    ListView listView;
    MusicianSortAdapter adapter;
    private TitlePlayWaveView playWaveView;
    /**
     * 字母导航条
     */
    private SideBar sideBar;
    /**
     * 字母覆盖视图
     */
    private TextView letterOverlay;
    /**
     * Stored value read in onCreate and sent with every musician list request.
     */
    private long musicianId;
    /**
     * Turns names into pinyin for fillSortLetters. It is set in initViews12, so fillSortLetters
     * must not run before that.
     */
    private CharacterParser characterParser;
    /**
     * Header slots 1 to 8 for recommended musicians, each paired with the topName field of the
     * same number.
     */
    private SimpleDraweeView topAvatar1;
    private SimpleDraweeView topAvatar2;
    private SimpleDraweeView topAvatar3;
    private SimpleDraweeView topAvatar4;
    private SimpleDraweeView topAvatar5;
    private SimpleDraweeView topAvatar6;
    private SimpleDraweeView topAvatar7;
    private SimpleDraweeView topAvatar8;
    private final String logTag = "SortMusicianActivity";
    private TextView topName1;
    private TextView topName2;
    private TextView topName3;
    private TextView topName4;
    private TextView topName5;
    private TextView topName6;
    private TextView topName7;
    private TextView topName8;
    /**
     * Backing list of MusicianSortAdapter, which holds this same instance, so it must be changed
     * in place rather than reassigned.
     */
    ArrayList<MusicianBean> musicians = new ArrayList<MusicianBean>();
    ArrayList<MusicianBean> headerList = new ArrayList<MusicianBean>();
    /**
     * Recommended musicians; refreshTopItems shows entry i in header slot i + 1.
     */
    ArrayList<MusicianBean> topMusicians = new ArrayList<MusicianBean>();

    /**
     * Must run before bindTopItem, which writes into these views. A 1:1 aspect ratio keeps each
     * avatar square whatever its width.
     */
    private void initHeaderViews(View headerView) {
        topAvatar1 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar1);
        topAvatar2 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar2);
        topAvatar3 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar3);
        topAvatar4 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar4);
        topAvatar5 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar5);
        topAvatar6 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar6);
        topAvatar7 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar7);
        topAvatar8 = (SimpleDraweeView) headerView.findViewById(R.id.top_avatar8);
        topAvatar1.setAspectRatio(1f);
        topAvatar2.setAspectRatio(1f);
        topAvatar3.setAspectRatio(1f);
        topAvatar4.setAspectRatio(1f);
        topAvatar5.setAspectRatio(1f);
        topAvatar6.setAspectRatio(1f);
        topAvatar7.setAspectRatio(1f);
        topAvatar8.setAspectRatio(1f);
        topName1 = (TextView) headerView.findViewById(R.id.top_name1);
        topName2 = (TextView) headerView.findViewById(R.id.top_name2);
        topName3 = (TextView) headerView.findViewById(R.id.top_name3);
        topName4 = (TextView) headerView.findViewById(R.id.top_name4);
        topName5 = (TextView) headerView.findViewById(R.id.top_name5);
        topName6 = (TextView) headerView.findViewById(R.id.top_name6);
        topName7 = (TextView) headerView.findViewById(R.id.top_name7);
        topName8 = (TextView) headerView.findViewById(R.id.top_name8);
    }

    /**
     * position is 1-based, and values outside 1 to 8 are ignored. The avatar URL gets a query
     * suffix asking for a 400 by 400 image. The bean is stored as the view's tag, with this
     * activity as click listener, so onClick can read it back.
     */
    private void bindTopItem(MusicianBean musicianBean, int position) {
        switch (position) {
            case 1:
                ImageViewUtil.loadImage(topAvatar1, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName1.setText(musicianBean.getName());
                topAvatar1.setOnClickListener(this);
                topAvatar1.setTag(musicianBean);
                break;
            case 2:
                ImageViewUtil.loadImage(topAvatar2, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName2.setText(musicianBean.getName());
                topAvatar2.setOnClickListener(this);
                topAvatar2.setTag(musicianBean);
                break;
            case 3:
                ImageViewUtil.loadImage(topAvatar3, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName3.setText(musicianBean.getName());
                topAvatar3.setOnClickListener(this);
                topAvatar3.setTag(musicianBean);
                break;
            case 4:
                ImageViewUtil.loadImage(topAvatar4, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName4.setText(musicianBean.getName());
                topAvatar4.setOnClickListener(this);
                topAvatar4.setTag(musicianBean);
                break;
            case 5:
                ImageViewUtil.loadImage(topAvatar5, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName5.setText(musicianBean.getName());
                topAvatar5.setOnClickListener(this);
                topAvatar5.setTag(musicianBean);
                break;
            case 6:
                ImageViewUtil.loadImage(topAvatar6, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName6.setText(musicianBean.getName());
                topAvatar6.setOnClickListener(this);
                topAvatar6.setTag(musicianBean);
                break;
            case 7:
                ImageViewUtil.loadImage(topAvatar7, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName7.setText(musicianBean.getName());
                topAvatar7.setOnClickListener(this);
                topAvatar7.setTag(musicianBean);
                break;
            case 8:
                ImageViewUtil.loadImage(topAvatar8, musicianBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
                topName8.setText(musicianBean.getName());
                topAvatar8.setOnClickListener(this);
                topAvatar8.setTag(musicianBean);
                break;
            default:
                break;
        }
    }

    // Updates musicians already in the list and appends the new ones
    void mergeMusicians(ArrayList<MusicianBean> musicianBeans) {
        // An empty list takes the whole batch as it is. Otherwise each incoming bean is matched by
        // id only against entries present before the merge (originSize), so beans appended in this
        // call are not searched. A match has its name, info, type, tag and extra overwritten.
        // Example: [A, B] merged with [B', C] becomes [A, B with B' values, C]. Two new beans
        // sharing an id are both appended. Entries missing from the batch are kept, and nothing is
        // re-sorted here.
        if(musicians.size() == 0){
            musicians.addAll(musicianBeans);
        }else{
            boolean isNewMusician = true;
            int originSize = musicians.size();
            for(int i = 0; i < musicianBeans.size(); i++){
                isNewMusician = true;
                for(int j = 0; j < originSize; j++){
                    if(musicianBeans.get(i).getId().equals(musicians.get(j).getId())){
                        musicians.get(j).setName(musicianBeans.get(i).getName());
                        musicians.get(j).setInfo(musicianBeans.get(i).getInfo());
                        musicians.get(j).setType(musicianBeans.get(i).getType());
                        musicians.get(j).setTag(musicianBeans.get(i).getTag());
                        musicians.get(j).setExtra(musicianBeans.get(i).getExtra());
                        isNewMusician = false;
                    }
                }
                if(isNewMusician){
                    musicians.add(musicianBeans.get(i));
                }
            }
        }
    }

    /**
     * Sets each bean's sort letter from the first character of its name's pinyin, upper-cased. A
     * to Z are kept; anything else, including an empty pinyin, becomes "#". E.g. pinyin starting
     * with "z" gives "Z", and one starting with a digit gives "#". A null list is ignored.
     */
    void fillSortLetters(List<MusicianBean> sourceDateList) {
        if (sourceDateList != null) {
            for (int i = 0; i < sourceDateList.size(); i++) {
                String pinyin = characterParser.toPinyin(sourceDateList.get(i).getName());
                String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sourceDateList.get(i).setSortLetter(sortString.toUpperCase());
                } else {
                    sourceDateList.get(i).setSortLetter("#");
                }
            }
        }
    }

    /**
     * Wires the views, shows the cached musicians, then starts both network requests. It requires
     * setContentView and initViews to have run.
     */
    private void initViews12(){
        playWaveView = (TitlePlayWaveView) findViewById(R.id.title_play_wave);
        playWaveView.setOnClickListener(this);
        // The title wave animates only if music is already playing when the screen opens.
        if(MusicPlayer.isPlaying()){
            playWaveView.startAnimation();
        }
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterOverlay = (TextView) findViewById(R.id.letter_overlay);
        // The side bar shows the touched letter in letterOverlay, and SectionSelectListener reacts
        // to letter changes.
        sideBar.setTextView(letterOverlay);
        sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));

        listView = (ListView) findViewById(R.id.listview);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_sumician, null);
        initHeaderViews(headerView);
        // The header is added before setAdapter; older ListView versions reject addHeaderView once
        // an adapter is set.
        listView.addHeaderView(headerView);

        adapter = new MusicianSortAdapter(this, musicians);
        listView.setAdapter(adapter);
        // Cached musicians are shown before any network reply arrives; with no cache the list
        // starts empty.
        String json = PreferenceStore.getMusicians();
        LogUtil.logError(logTag, json);
        if(json != null){
            JsonUtil.parseMusicians(json, musicians);
        }
        fillSortLetters(musicians);
        Collections.sort(musicians, pinyinComparator);
        adapter.notifyDataSetChanged();

        requestRefresh();
        loadTopMusicians();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_musician);
        // Read before initViews12, which starts the request that sends it.
        musicianId = PreferenceStore.getMusicianTimeStamp();

        // initViews12 looks up views in this layout, so setContentView must come first.
        initViews();
        setTitleText("音乐人");
        initViews12();
    }

    /**
     * Fetches the musician list for musicianId, with the reply going to SortMusicianListCallback;
     * tapping the empty message repeats it.
     */
    private void requestRefresh() {
        LogUtil.logError(logTag, "requestRefresh");
        SortMusicianListCallback musicians_jCallback = new SortMusicianListCallback(this);
        ApiRequests.getMusicians(musicianId, musicians_jCallback);
    }

    /**
     * Binds each recommended musician to header slot index + 1. With more than eight, only the
     * first eight show; with fewer, the remaining slots keep whatever they showed before.
     */
    final void refreshTopItems() {
        for(int i = 0; i < topMusicians.size(); i++){
            bindTopItem(topMusicians.get(i), i + 1);
        }
    }

    /**
     * Requests the recommended musicians for the header; the reply goes to
     * SortMusicianRecommendCallback.
     */
    public void loadTopMusicians() {
        SortMusicianRecommendCallback musicianListCallback = new SortMusicianRecommendCallback(this);
        ApiRequests.getMusicianList(0, 4, 0, 8, 0L, musicianListCallback);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The tag is read for every click, but only the avatar cases use it, where bindTopItem
        // stored a MusicianBean.
        MusicianBean singerBean = (MusicianBean) v.getTag();

        switch (v.getId()){
            case R.id.back_row:
                this.finish();
                break;
            case R.id.title_play_wave:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            case R.id.top_avatar1:
            case R.id.top_avatar2:
            case R.id.top_avatar3:
            case R.id.top_avatar4:
            case R.id.top_avatar5:
            case R.id.top_avatar6:
            case R.id.top_avatar7:
            case R.id.top_avatar8:
                String uid = PreferenceStore.getUid();
                Intent intent;
                // A musician whose id matches the logged-in uid opens the user's own page; a null
                // uid always opens the singer page.
                if (uid != null && uid.equals(singerBean.getId())) {
                    intent = new Intent(this, UserActivity.class);
                } else {
                    intent = new Intent(this, SingerActivity_140.class);
                }
                // The profile screens receive a new HotSingerBean that carries only the musician
                // id as its account.
                HotSingerBean bean = new HotSingerBean();
                bean.setAccount(singerBean.getId());
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.emptyMessage:
                requestRefresh();
                loadTopMusicians();
                break;
        }
    }
}
