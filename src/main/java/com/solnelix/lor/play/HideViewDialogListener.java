package com.solnelix.lor.play;

import android.content.DialogInterface;
import android.view.View;

/**
 * The user declined playing over mobile data: nothing loads, so the loading bar goes.
 */
class HideViewDialogListener implements DialogInterface.OnClickListener {

    final SongPlayPagerActivity activity;

    HideViewDialogListener(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
