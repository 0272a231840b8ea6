/*
 * Positive button of the mobile-data dialog. It sets MyApp.featureEnabled to false, so later
 * playWithMobileWarning calls skip the dialog while it stays false, then fetches the bean's
 * download token and plays it.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.PlayBean;

final class ConfirmMobilePlayClickListener implements DialogInterface.OnClickListener {

    private final PlayBean bean;
    private final PlayCallback playListener;

    ConfirmMobilePlayClickListener(PlayBean bean, PlayCallback playListener) {
        this.bean = bean;
        this.playListener = playListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApp.featureEnabled = false;
        MusicPlayer.fetchUrlAndPlay(bean, playListener);
    }
}
