/*
 * Asks for confirmation before reporting a work. It opens an alert whose positive button does the
 * report through ReportWorkConfirmListener, while the negative button only closes it. The position
 * argument is ignored.
 */
package com.solnelix.lor.play;

import android.app.AlertDialog;

import com.solnelix.lor.widget.ActionListener2;

class ReportWorkDialogListener implements ActionListener2 {

    final SongPlayPagerActivity activity;

    ReportWorkDialogListener(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int position) {
        new AlertDialog.Builder(activity)
                .setMessage("是否举报此作品？")
                .setPositiveButton("举报", new ReportWorkConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
