/*
 * Handles the positive button of the mobile-data confirm dialog built in SongItemClickListener. It
 * clears MyApp.featureEnabled so later taps skip the dialog, then asks the adapter to start the
 * download-and-play request for the tapped song.
 */
package com.solnelix.lor.rank;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

class ConfirmPlayListener implements DialogInterface.OnClickListener{
    final SongItemClickListener outer;
    final RecorderBean bean;
    final RecommendViewHolder holder;

    ConfirmPlayListener(SongItemClickListener listener, RecorderBean bean, RecommendViewHolder holder){
        outer = listener;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        MyApp.featureEnabled = false;
        outer.adapter.loadAndPlay(bean,holder);
    }
}
