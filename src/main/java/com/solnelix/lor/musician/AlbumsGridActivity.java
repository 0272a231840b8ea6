/*
 * Hosts a MusicianSingleFragment in a grid screen titled "最新专辑", passing it flag 2 through its
 * arguments. The back button finishes the activity, and the title wave opens the player. The wave
 * follows PlayBean events, and unlike the album screens it also stops on status 3.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;

public class AlbumsGridActivity extends BaseActivity implements View.OnClickListener {

	private TitlePlayWaveView playWaveView;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.grid_back_button:
			finish();
			break;
		case R.id.grid_play_wave:
			Intent intent = new Intent(AlbumsGridActivity.this,
					SongPlayPagerActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_albumgrid);

		// replace puts this fragment in place of anything already in the container; the fragment
		// reads "flag" from its arguments.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		MusicianSingleFragment contentMusicianFragment = new MusicianSingleFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 2);
		contentMusicianFragment.setArguments(bundle);
		ft.replace(R.id.album_list_container, contentMusicianFragment);
		ft.commit();

		TextView titleView = (TextView) findViewById(R.id.title_textview);
		titleView.setText("最新专辑");

		findViewById(R.id.grid_back_button).setOnClickListener(this);
		playWaveView = (TitlePlayWaveView) findViewById(R.id.grid_play_wave);
		playWaveView.setOnClickListener(this);
		// Reflects a track that was already playing when the screen opened, since no event arrives
		// for it.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
			playWaveView.startAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onEventMainThread(PlayBean bean) {
		
		switch (bean.getStatus()) {
		case 0:
			// Status 0 starts the wave for a valid type and stops it otherwise. Statuses 1, 2, 3
			// and 5 stop it, and any other status is ignored.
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
