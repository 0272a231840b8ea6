/*
 * Dialog button handler that opens LoginActivity_140 from RapRadioActivity and then stops music
 * playback through MusicPlayer. RapRadioActivity itself is not finished here.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.play.MusicPlayer;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final RapRadioActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity_140.class));
        MusicPlayer.stopPlayback();
    }

    LoginRedirectListener(RapRadioActivity owner) {
        this.activity = owner;
    }
}
