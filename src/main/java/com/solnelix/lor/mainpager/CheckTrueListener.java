/*
 * Dialog button handler that sets the singer fragment's follow toggle to checked; it makes no
 * request of its own.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class CheckTrueListener implements DialogInterface.OnClickListener {
    final SingerFragment fragment;

    CheckTrueListener(SingerFragment singerFragment) {
        this.fragment = singerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.followToggle.setChecked(true);
    }

}
