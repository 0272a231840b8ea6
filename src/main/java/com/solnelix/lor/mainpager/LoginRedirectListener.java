/*
 * Dialog button handler that opens LoginActivity_140 from the singer fragment's activity and then
 * stops playback through MusicPlayer. The fragment must still be attached when the button is
 * pressed, since getActivity() is used directly.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.play.MusicPlayer;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final SingerFragment fragment;

    LoginRedirectListener(SingerFragment singerFragment) {
        this.fragment = singerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.getActivity().startActivity(
                new Intent(fragment.getActivity(), LoginActivity_140.class));
        MusicPlayer.stopPlayback();
    }
}
