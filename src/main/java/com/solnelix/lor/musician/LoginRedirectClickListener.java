/*
 * Handles a dialog button press by opening the login screen from the popup's activity and then
 * stopping music playback; which button was pressed is ignored.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.play.MusicPlayer;

class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    final SongActionPopup parent;

    LoginRedirectClickListener(SongActionPopup parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        parent.activity.startActivity(new Intent(parent.activity, LoginActivity_140.class));
        MusicPlayer.stopPlayback();
    }
}
