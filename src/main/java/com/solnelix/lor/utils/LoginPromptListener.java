/*
 * Handles the login button of the prompt built by AppUtils.showLoginDialog. It opens
 * LoginActivity_140 from the stored context, records the "Loging_click_tips_enter" analytics event
 * and stops music playback, and the dialog closes itself after the click.
 */
package com.solnelix.lor.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.play.MusicPlayer;
import com.umeng.analytics.MobclickAgent;

final class LoginPromptListener implements
        DialogInterface.OnClickListener {

    final Context context;

    LoginPromptListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context,
                LoginActivity_140.class));

        MobclickAgent.onEvent(context, "Loging_click_tips_enter");

        MusicPlayer.stopPlayback();



    }
}
