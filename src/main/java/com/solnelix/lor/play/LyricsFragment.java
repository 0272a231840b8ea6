/*
 * Shows the current track's lyrics in a single TextView. When the view is created it takes the
 * player's current bean and registers a PlayBeanLyricsListener with the host pager activity, so
 * later track changes reach this fragment. It then fills the text: type 2 beans carry the lyric
 * text inline, while other beans carry a link that LyricsResponseHandler fetches asynchronously. A
 * missing link or a failed request shows a placeholder message.
 */
package com.solnelix.lor.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.HttpUtil;

/**
 * 播放页面歌词
 * 
 ***/
public class LyricsFragment extends BaseFragment {

    TextView lyricsView;
    private SongPlayPagerActivity pagerActivity;
    PlayBean playBean;

    private void bindViews(View v) {
        lyricsView = (TextView) v.findViewById(R.id.lyrics_content_tv);
    }

    // Lets the bean listener reach the private lyrics loader.
    static void requestLyrics(LyricsFragment fragment, String url) {
        fragment.loadLyrics(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        playBean = MusicPlayer.getCurrentBean();
        View v = inflater.inflate(R.layout.lyrics_frag_layout, null);
        // The cast requires the host to be a SongPlayPagerActivity; any other host throws
        // ClassCastException.
        pagerActivity = (SongPlayPagerActivity) getActivity();
        pagerActivity.setCommentListener(new PlayBeanLyricsListener(this));
        // bindViews must run before refreshLyrics, because refreshLyrics writes to lyricsView.
        bindViews(v);
        refreshLyrics();
        return v;
    }

    private void refreshLyrics() {
        if (playBean != null) {
            if (playBean.getType() == 2) {
                lyricsView.setText(playBean.getLyric());
            } else {
                loadLyrics(playBean.getLyricLink());
            }
        }
    }

    private void loadLyrics(final String url) {
        // A null or empty link skips the request and shows the placeholder at once.
        if (url != null && !url.equals("")) {

            try {
                HttpUtil.getRequest(url, new LyricsResponseHandler(this));
            } catch (Exception e) {
                e.printStackTrace();
                lyricsView.setText("oh~作者还没有上传歌词.");
            }
        } else {
            lyricsView.setText("oh~作者还没有上传歌词。");
        }
    }
}
