/*
 * Shows the current track's cover, author subtitle and accompaniment on the play pager, and opens
 * the track's album, radio or song page when the cover is tapped. onCreateView copies fields from
 * MusicPlayer's current bean into local strings and binds the views from them. It then registers a
 * PlayBeanUpdater with the host activity, and the updater later rewrites playBean and the
 * package-visible views on each track change. Type 2 beans supply a local cover path and the
 * stored nickname; other beans supply a remote cover, the author, the background music name and a
 * lyric link.
 */
package com.solnelix.lor.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.io.File;

/**
 * 播放页面TAB
 * 
 ***/
public class SongPlayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible so that PlayBeanUpdater can rewrite these views when the track changes.
     */
    TextView subtitleView;
    TextView accompanimentView;
    SimpleDraweeView coverImage;
    private SongPlayPagerActivity pagerActivity;
    PlayBean playBean;
    /**
     * Defaults to the no-accompaniment label. Only non-type-2 beans overwrite it, so type 2 beans
     * keep this default.
     */
    private String accompanist = "无";
    private String coverUrl, artistName;
    private Animation enterAnimation;
    private String lyricsUrl, lyricsText;

    private void bindViews(View v) {
        subtitleView = (TextView) v.findViewById(R.id.song_play_subtitle_tv);
        accompanimentView = (TextView) v
                .findViewById(R.id.song_play_accompaniment_tv);
        coverImage = (SimpleDraweeView) v
                .findViewById(R.id.song_play_cover_img);
        coverImage.setOnClickListener(this);

        // A getIsRadio() of 1 shows the author field as an issue number.
        if (playBean != null && playBean.getIsRadio() == 1) {
            subtitleView.setText("第" + playBean.getAuthor() + "期");
        } else if (playBean != null) {
            subtitleView.setText("-作者：" + playBean.getAuthor() + "-");
        }
        // A null or empty accompanist shows as private accompaniment, for example a non-type-2
        // bean with no background music name.
        if (accompanist == null || accompanist.equals("")) {
            accompanimentView.setText("伴奏: 私人伴奏");
        } else {
            accompanimentView.setText("伴奏: " + accompanist);
        }

        final WindowManager wm = (WindowManager) this.getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        final int width = wm.getDefaultDisplay().getWidth();
        final int height = wm.getDefaultDisplay().getHeight();
        // The cover is made square, with each side equal to the screen width; on a 1080-pixel-wide
        // display it is 1080 by 1080.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        coverImage.setLayoutParams(lp);

        // The cover source depends on the type: for type 2 coverUrl is a file path decoded
        // locally, and for other types it is a URL given the fixed size suffix.
        if (coverUrl != null && playBean != null) {
            if (playBean.getType() == 2) {
                final File output = new File(coverUrl);
                final Bitmap b = AppUtils.getBitmapFromFile(output, 400, 400);
                coverImage.setImageBitmap(b);
            } else {
                ImageViewUtil.loadImage(coverImage, coverUrl + "?imageView2/2/w/400/h/400");
            }
        }

        /**
         * 设置进入动画
         */
        enterAnimation = AnimationUtils
                .loadAnimation(getActivity(), R.anim.scale);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.song_play_cover_img:
                // Without a network connection the tap does nothing.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Navigation order: an album id wins; otherwise radio items open the radio
                    // page by id; otherwise a song page receives a RecorderBean that carries only
                    // the id. Each branch finishes the host activity after starting the new one.
                    if (playBean.getAlbumId() != null
                            && !playBean.getAlbumId().equals("")) {
                        Intent i = new Intent(getActivity(),
                                AlbumDetailActivity.class);
                        i.putExtra("albumId", playBean.getAlbumId());
                        getActivity().startActivity(i);
                        getActivity().finish();
                    } else {
                        if (playBean.getIsRadio() == 1) {
                            Intent i = new Intent(getActivity(),
                                    RapRadioActivity.class);
                            i.putExtra("id", playBean.getId());
                            startActivity(i);
                            getActivity().finish();
                        } else {

                            Intent i = new Intent(getActivity(),
                                    NewSongActivity.class);
                            RecorderBean b = new RecorderBean();
                            if (playBean != null) {
                                b.setId(playBean.getId());
                            }
                            i.putExtra("bean", b);
                            startActivity(i);
                            getActivity().finish();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.song_play_layout, null);
        // The fields are filled before bindViews, which reads playBean, coverUrl and accompanist.
        playBean = MusicPlayer.getCurrentBean();
        if (playBean != null) {
            if (playBean.getType() == 2) {
                artistName = PreferenceStore.getNickName();
                coverUrl = playBean.getNativePicPath();
                lyricsText = playBean.getLyric();
            } else {
                artistName = playBean.getAuthor();
                coverUrl = playBean.getPic();
                accompanist = playBean.getBgMusicName();
                lyricsUrl = playBean.getLyricLink();
            }
        }
        bindViews(v);
        // The host must be a SongPlayPagerActivity, and the updater registered as its lyric
        // listener keeps this fragment's views current.
        pagerActivity = (SongPlayPagerActivity) getActivity();
        pagerActivity.setLyricListener(new PlayBeanUpdater(this));
        return v;
    }
}
