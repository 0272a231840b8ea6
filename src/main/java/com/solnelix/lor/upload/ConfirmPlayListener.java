/*
 * Dialog button listener that, on confirmation, clears MyApp.featureEnabled and then starts
 * playback through FocusPlayHelper.startPlay with the values captured when the dialog was built.
 */
package com.solnelix.lor.upload;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

import java.util.ArrayList;

final class ConfirmPlayListener implements DialogInterface.OnClickListener {
    final RecorderBean recorderBean;
    final ArrayList<RecorderBean> recorderBeans;
    final int playType;
    final PlayActionListener callback;

    ConfirmPlayListener(RecorderBean recorderBean, ArrayList<RecorderBean> recorderBeans, int playType,
                        PlayActionListener callback) {
        this.recorderBean = recorderBean;
        this.recorderBeans = recorderBeans;
        this.playType = playType;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing the flag before playing means later calls to playWithNetworkCheck and
        // togglePlay skip the mobile-data prompt, since they ask only while it is true.
        MyApp.featureEnabled = false;
        FocusPlayHelper.startPlay(recorderBean, recorderBeans, playType, callback);
    }
}
