/*
 * Hosts the hot musician list. onCreate puts a MusicianSingleFragment2 into the shared record-list
 * layout, sets the title to 最热音乐人, and wires up the back button and the title play-wave view. The
 * wave starts at once when a bean of a valid type is already playing, and afterwards follows
 * PlayBean status events in onEventMainThread. Tapping the wave opens SongPlayPagerActivity.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;

/************************
 * 热门歌手
 ************************/
public class MusicianListActivity extends BaseActivity implements View.OnClickListener {
	private TitlePlayWaveView playWaveView;
	private MusicianSingleFragment2 musicianListFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		musicianListFragment = new MusicianSingleFragment2();
		// replace swaps out any fragment already in the container. commit only schedules the
		// transaction, so the fragment is not yet attached when the lines below run.
		ft.replace(R.id.list_fragment_content_layout, musicianListFragment);
		ft.commit();
		((TextView) findViewById(R.id.title_text)).setText("最热音乐人");
		findViewById(R.id.recordlist_activity_back_btn).setOnClickListener(this);
		playWaveView = (TitlePlayWaveView)findViewById(R.id.recordlist_play_wave);
		playWaveView.setOnClickListener(this);
        // Initial wave state: on only if a bean of a valid type is playing right now.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean()!=null) {
            if (PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
                playWaveView.startAnimation();
            }

        }
	}

	@Override
	public void onClick(View v) {
		// Back closes only this page; the wave click opens the player page on top of it.
		switch (v.getId()) {
		case R.id.recordlist_activity_back_btn:
			finish();
			break;

        case R.id.recordlist_play_wave:
            startActivity(new Intent(this, SongPlayPagerActivity.class));
            break;
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void onEventMainThread(PlayBean bean) {
        // Status 0 starts the wave for a valid type and stops it otherwise. Statuses 1, 2, 3 and 5
        // stop it. Any other value leaves it unchanged. The hosted list fragment is not redrawn
        // here.
        switch (bean.getStatus()) {
            case 0:
                if (playWaveView != null && PlayBean.isValidType(bean.getType()) ) {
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
