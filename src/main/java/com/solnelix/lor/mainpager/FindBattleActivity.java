/*
 * Battle screen that only sets its title, wires the back button, and shows a title-bar wave view
 * mirroring the music player. The wave view starts animating on creation if an item of a valid
 * type is already playing. Playback events through onEventMainThread keep it in sync, and tapping
 * it opens SongPlayPagerActivity.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;

public class FindBattleActivity extends BaseNetworkActivity implements View.OnClickListener {

    private TitlePlayWaveView playWaveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_shenyou_battle);

        findViewById(R.id.title_back_landing).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_name);
        title.setText("对战");

        playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave_view);
        playWaveView.setOnClickListener(this);
        // getCurrentBean is checked for null before getType is called on its result.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null && PlayBean
                .isValidType(MusicPlayer.getCurrentBean().getType())) {
            playWaveView.startAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; this switch then covers only the back button and the wave
        // view.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back_landing:
                this.finish();
                break;
            case R.id.play_wave_view:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 根据播放状态更新标题栏的播放波形
     */
    public void onEventMainThread(PlayBean bean) {
        // Status 0 starts the wave for a valid type and stops it otherwise. Statuses 1 to 5 stop
        // it. Any other value is ignored.
        switch (bean.getStatus()) {
            case 0:
                // 开始
                if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
                    playWaveView.stopAnimation();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;

            default:
                break;
        }
    }
}
