/*
 * Confirm button of the login tip. It checks the message tab in MainActivity, opens
 * LoginActivity_140, logs the "Loging_click_tips_enter" analytics event and stops music playback.
 */
package com.solnelix.lor;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.play.MusicPlayer;

class LoginTipClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    LoginTipClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.messageTab.setChecked(true);
        activity.startActivity(new Intent(activity,
                LoginActivity_140.class));
        com.umeng.analytics.MobclickAgent.onEvent(activity,
                "Loging_click_tips_enter");
        MusicPlayer.stopPlayback();
    }
}
