/*
 * Dialog button listener that opens the login screen from the controller's activity and stops
 * music playback; it neither dismisses the dialog itself nor finishes the activity.
 */
package com.solnelix.lor.comment;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.play.MusicPlayer;

class LoginRedirectListener implements android.content.DialogInterface.OnClickListener {
    final CommentController controller;

    LoginRedirectListener(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.controller.activity.startActivity(new Intent(controller.activity, LoginActivity_140.class));
        MusicPlayer.stopPlayback();
    }
}
