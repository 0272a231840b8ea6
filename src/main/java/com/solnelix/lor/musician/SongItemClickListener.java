/*
 * Handles taps on a song row of MusicianSongAdapter, finding the row through the holder set as
 * each view's tag. Title, artist and play area all toggle playback. The more button opens a
 * SongActionPopup for the row's song.
 */
package com.solnelix.lor.musician;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;

class SongItemClickListener implements View.OnClickListener {

    final MusicianSongAdapter adapter;

    SongItemClickListener(MusicianSongAdapter parent){
        this.adapter = parent;
    }

    @Override
    public void onClick(View v) {
        SongViewHolder holder = (SongViewHolder) v.getTag();
        RecorderBean bean = holder.getSong();
        switch (v.getId()) {
            case R.id.musician_song_title:
            case R.id.musician_song_artist:
            case R.id.musician_song_play_area:
                // A checked toggle means this row is playing, so the tap stops playback.
                if (holder.playToggle.isChecked()) {
                    MusicPlayer.stopPlayback();
                    holder.playToggle.setChecked(false);
                } else {
                    // The spinner replaces the toggle until playback starts or a cancel path
                    // restores it.
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.playToggle.setVisibility(View.GONE);
                    // The prompt appears only on mobile data while MyApp.featureEnabled is set.
                    // Confirming goes to MobileDataConfirmListener and declining goes to
                    // MobileDataCancelListener.
                    if (AppUtils.isMobileConnected(adapter.context) && MyApp.featureEnabled) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setMessage("当前为流量上网，是否继续听歌？")
                                .setPositiveButton("确认", new MobileDataConfirmListener(this,bean,holder))
                                .setNegativeButton("取消", new MobileDataCancelListener(this,holder))
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Dismissing with back or an outside touch restores the
                                        // row the same way as the cancel button.
                                        new MobileDataCancelListener(SongItemClickListener.this, holder).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    }
                                }).show();
                    } else {
                        adapter.playSong(bean, holder);
                        holder.playToggle.setChecked(true);
                    }
                }
                // Logged for both start and stop taps.
                EventTracker.onEvent("musician08");
                break;
            case R.id.musician_song_more:
                SongActionPopup popup = new SongActionPopup();
                if(adapter.mode == 2)
                    popup.setSourceType(2);
                else
                    popup.setSourceType(1);
                // The adapter's context must be an Activity, or this cast fails.
                popup.showForSong((Activity) adapter.context, bean);
                break;
        }
    }

}
