/*
 * Handles the confirm button of the re-login dialog from AppUtils.showReLoginDialog. It blanks the
 * stored user info, resets identity to 0 and opens LoginActivity_140. It then clears
 * AppUtils.reLoginDialog so a later expired session can show the dialog again, and stops playback.
 */
package com.solnelix.lor.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.play.MusicPlayer;

final class LogoutClickListener implements
        DialogInterface.OnClickListener {

    final Activity activity;
    LogoutClickListener(Activity fragmentActivity) {
        activity = fragmentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceStore.setUserInfo("", "", "", "", "", "false", "");
        PreferenceStore.setIdentity(0);
        activity.startActivity(new Intent(activity,
                LoginActivity_140.class));
        AppUtils.reLoginDialog = null;

        MusicPlayer.stopPlayback();


    }
}
