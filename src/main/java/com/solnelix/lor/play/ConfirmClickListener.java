/*
 * Dialog button handler that starts a download on the play-pager activity; the clicked button
 * index is not checked, so whichever button it is attached to triggers it.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final SongPlayPagerActivity activity;

    ConfirmClickListener(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startDownload();
    }
}
