/*
 * Positive-button handler for a dialog; a click calls activity.startDownload.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final NewSongActivity activity;

    ConfirmClickListener(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startDownload();
    }
}
