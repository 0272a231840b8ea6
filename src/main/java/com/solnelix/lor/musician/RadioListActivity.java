/*
 * Shows the 说唱家电台 list. onCreate puts a MusicianSingleFragment3 into the record-list layout, sets
 * the title, and wires up the back and play-wave buttons. The wave starts right away if a bean of
 * a valid type is playing. Each later PlayBean event redraws the fragment's MusicianWorkAdapter
 * and updates the wave; tapping the wave opens SongPlayPagerActivity.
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
 * 说唱电台
 ************************/
public class RadioListActivity extends BaseActivity implements View.OnClickListener {
	private MusicianSingleFragment3 radioListFragment;
	private TitlePlayWaveView playWaveView;
	/**
	 * Fetched again from radioListFragment on each event; it stays null until the fragment
	 * provides one.
	 */
	private MusicianWorkAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		radioListFragment = new MusicianSingleFragment3();
		ft.replace(R.id.list_fragment_content_layout, radioListFragment);
		// commit only schedules the transaction, so the fragment is not yet attached when the
		// title and buttons are set up below.
		ft.commit();
		((TextView) findViewById(R.id.title_text)).setText("说唱家电台");
		findViewById(R.id.recordlist_activity_back_btn).setOnClickListener(this);
		playWaveView = (TitlePlayWaveView)findViewById(R.id.recordlist_play_wave);
		playWaveView.setOnClickListener(this);
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean()!=null) {
			if (PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
				playWaveView.startAnimation();
			}
		}
	}

	@Override
	public void onClick(View v) {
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
		// A null adapter skips the redraw, but the wave is still updated.
		if (radioListFragment != null) {
			listAdapter = radioListFragment.getAdapter();
		}
        // Status 0 redraws, then starts the wave for a valid type or stops it otherwise. Statuses
        // 1, 2, 3 and 5 redraw and stop it. Status 4 only redraws, and any other status is
        // ignored.
        switch (bean.getStatus()) {
            case 0:
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
                if (playWaveView != null &&PlayBean.isValidType(bean.getType()) ) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
                    playWaveView.stopAnimation();
                }
                break;
            case 1:
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 2:
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 3:
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
			case 4:
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
				break;
            case 5:
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
        }
    }
}
