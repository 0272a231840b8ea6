/*
 * Asks for confirmation before reporting a cover. It opens an alert whose positive button does the
 * report through ReportCoverConfirmListener, while the negative button only closes it. The
 * position argument is ignored.
 */
package com.solnelix.lor.play;

import android.app.AlertDialog;

import com.solnelix.lor.widget.ActionListener2;

class ReportCoverDialogListener implements ActionListener2 {

    final SongPlayPagerActivity activity;

    ReportCoverDialogListener(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int position) {
        new AlertDialog.Builder(activity)
                .setMessage("是否举报此封面？")
                .setPositiveButton("举报", new ReportCoverConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
