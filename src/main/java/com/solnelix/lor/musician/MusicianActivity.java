/*
 * Shows a musician's profile page. onCreate builds the views from the HotSingerBean passed under
 * the "bean" extra, sets up a three-page ViewPager of fragments, and requests the musician's info
 * with MusicianInfoCallback; a pull refresh repeats that request. onClick and onPageSelected keep
 * the tab texts, radio buttons and pager in step. The header turns opaque once the content scrolls
 * far enough, and the title play-wave animation follows PlayBean status events.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.widget.ScrollChangeListener;

import java.util.ArrayList;

/************************
 * 歌手界面
 ************************/
public class MusicianActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ScrollChangeListener {

    private TitlePlayWaveView playWaveView;
    private TextView hotTab;
    private TextView albumTab;
    private ViewPager viewPager;
    MusicianSongAdapter pagerAdapter;

    ArrayList dataList = new ArrayList();
    ArrayList cacheList = new ArrayList();
    AlbumGridAdapter listAdapter;

    private View headerView;
    private SimpleDraweeView avatarView;
    private RadioButton musicTabButton;
    private RadioButton albumTabButton;
    private RadioButton singerTabButton;
    private TextView introText;
    /**
     * Read from the launch intent in initViews; its uid is used there without a null check, so the
     * intent must carry this extra.
     */
    HotSingerBean musician;

    /**
     * Kept as a field so fillMusicianInfo can pass the musician to the third page.
     */
    private SongInfoFragment singerInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musician);
        initViews();
    }

    /**
     * Builds a tab label: the name cut to 12 characters plus "..." if longer, then a space, then
     * info in gray at 12dp. For "专辑" with info "7", the result is "专辑 7" with "7" small and gray.
     * An empty or null info leaves just the name and the trailing space.
     */
    private SpannableStringBuilder buildTabTitle(String name, String info) {
        if (name.length() > 12) {
            name = name.substring(0, 12) + "...";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(name + " ");
        if (!TextUtils.isEmpty(info)) {
            SpannableString ss = new SpannableString(info);
            ss.setSpan(new ForegroundColorSpan(0xFF818181), 0, ss.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(this, 12)), 0, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
        }
        return ssb;
    }

    private void initViews() {
        musician = (HotSingerBean) getIntent().getSerializableExtra("bean");
        avatarView = (SimpleDraweeView) findViewById(R.id.musician_avatar_img);
        pagerAdapter = new MusicianSongAdapter(this,cacheList);
        pagerAdapter.setMode(2);
        listAdapter = new AlbumGridAdapter(this, dataList, true);

        hotTab = (TextView)findViewById(R.id.musician_hotwork_text);
        hotTab.setOnClickListener(this);
        albumTab = (TextView)findViewById(R.id.musician_album_text);
        albumTab.setOnClickListener(this);
        findViewById(R.id.musician_info_text).setOnClickListener(this);

        musicTabButton = (RadioButton)findViewById(R.id.musician_hotworks_btn);
        albumTabButton = (RadioButton)findViewById(R.id.musician_albums_btn);
        singerTabButton  = (RadioButton)findViewById(R.id.musician_singer_info_btn);

        headerView = findViewById(R.id.musician_header_layout);
        findViewById(R.id.musician_header_back_btn).setOnClickListener(this);

        introText = (TextView) findViewById(R.id.title_text);
        playWaveView = (TitlePlayWaveView)findViewById(R.id.musician_play_wave);
        playWaveView.setOnClickListener(this);
        // Starts the wave only if a bean of a valid type is already playing when the page opens;
        // later changes arrive through onEventMainThread.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean()!=null) {
            if (PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
                playWaveView.startAnimation();
            }

        }


        viewPager = (ViewPager) findViewById(R.id.musician_content_pager);
        // With three pages, a limit of 2 keeps every fragment alive whichever page is shown.
        viewPager.setOffscreenPageLimit(2);

        // Page order is 0 hot works, 1 albums, 2 singer info. It must match onPageSelected and the page
        // indices in onClick.
        ArrayList fragments = new ArrayList();
        // bundle is given to the first and third pages. The second page gets its own bundle b with
        // flag 3 instead of 1.
        Bundle bundle = new Bundle();
        bundle.putString("musicanId", musician.getUid());

        MusicianListFragment musician_popsong = new MusicianListFragment();
        musician_popsong.setArguments(bundle);



        bundle.putInt("flag", 1);
        MusicianSingleFragment musician_song = new MusicianSingleFragment();
        Bundle b = new Bundle();
        b.putString("musicanId", musician.getUid());
        b.putInt("flag",3);
        musician_song.setArguments(b);


        singerInfoFragment = new SongInfoFragment();
        singerInfoFragment.setArguments(bundle);
        fragments.add(musician_popsong);
        fragments.add(musician_song);
        fragments.add(singerInfoFragment);

        FragmentManager fm = getSupportFragmentManager();
        RankPagerAdapter fragmentPagerAdapter = new RankPagerAdapter(this,fm, fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // fillMusicianInfo needs the tab views, avatar and singerInfoFragment, and all of them
        // exist by this point.
        loadMusicianData();
    }

    /**
     * Package-visible. It does nothing while musician is null; otherwise it hands the musician to
     * the info page and fills the avatar, tab counts and title.
     */
    final void fillMusicianInfo() {
        if (musician != null) {
            singerInfoFragment.bindInfo(musician);
            // Appends an image-processing query with width and height 400 to the cover URL before
            // loading it into the avatar.
            String url = musician.getCover() + "?imageView2/2/w/400/h/400";
           ImageViewUtil.loadImage(avatarView,url);
            // Counts are turned into strings so buildTabTitle shows them in gray after the label,
            // for example "最热音乐 25".
            hotTab.setText(buildTabTitle("最热音乐", musician.getOpusCount() + ""));
            albumTab.setText(buildTabTitle("专辑", musician.getAlbumCount() + ""));
            introText.setText(musician.getNickName());
        }
    }

    private void loadMusicianData() {
        MusicianInfoCallback callback = new MusicianInfoCallback(this);
        ApiRequests.getMusicianInfo(musician.getUid(), (com.loopj.android.http.JsonHttpResponseHandler) callback);
    }



    @Override
    public void onPullRefresh() {
        // A pull refresh reruns the same info request; nothing is cleared first.
        loadMusicianData();
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio buttons in step when the user swipes; positions outside 0 to 2 change
        // nothing.
        switch(position) {
            case 0 :
                musicTabButton.setChecked(true);
                break;
            case 1 :
                albumTabButton.setChecked(true);
                break;
            case 2 :
                singerTabButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
            case R.id.musician_header_back_btn:
                finish();
                break;
            case R.id.musician_play_wave:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            case R.id.musician_hotwork_text:
                // Each tab click records its own analytics event before switching page.
                com.umeng.analytics.MobclickAgent.onEvent(this,"MusicianPro_click_musictagtimes");
                viewPager.setCurrentItem(0);
                // The radio button is also checked here because setCurrentItem on the page already
                // shown does not trigger onPageSelected.
                musicTabButton.setChecked(true);
                break;
            case R.id.musician_album_text:
                com.umeng.analytics.MobclickAgent.onEvent(this,"MusicianPro_click_albumtagtimes");
                viewPager.setCurrentItem(1);
                albumTabButton.setChecked(true);
                break;
            case R.id.musician_info_text:
                com.umeng.analytics.MobclickAgent.onEvent(this,"MusicianPro_click_singerinfotagtimes");
                viewPager.setCurrentItem(2);
                singerTabButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // At 180dp of scroll or more, the header gets an opaque dark gray. Below that it gets the
        // same color with alpha 0, which is fully transparent. On a screen density of 2, the
        // switch happens at y = 360 px.
        if (y >= AppUtils.dipToPx(this, 180)) {
            headerView.setBackgroundColor(0xFF333333);
        } else {
            headerView.setBackgroundColor(0x333333);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void onEventMainThread(PlayBean bean) {
        // Status 0 starts the wave for a valid bean type and stops it otherwise. Statuses 1, 2, 3
        // and 5 stop it. Any other status, such as 4, leaves it as it is. playWaveView is checked
        // for null before each use.
        switch (bean.getStatus()) {
            case 0:
                if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
                    playWaveView.stopAnimation();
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
            case 3:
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
}
