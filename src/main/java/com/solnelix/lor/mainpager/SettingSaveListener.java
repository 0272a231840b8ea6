/*
 * Dialog button handler that passes the fragment's user, its follow toggle and the toggle's
 * current checked state to FollowButtonHelper.setFollow, so the state left on the toggle is the
 * one applied.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

import com.solnelix.lor.upload.FollowButtonHelper;

class SettingSaveListener implements DialogInterface.OnClickListener {
    final SingerFragment fragment;

    SettingSaveListener(SingerFragment singerFragment) {
        this.fragment = singerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FollowButtonHelper.setFollow(fragment.getActivity(), fragment.userBean, fragment.followToggle, fragment.followToggle.isChecked());
    }

}
