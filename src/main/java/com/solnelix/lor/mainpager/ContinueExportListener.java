/*
 * Positive button of the non-WiFi warning for exporting: confirming runs the popup's startExport,
 * the same path a WiFi connection takes directly.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class ContinueExportListener implements DialogInterface.OnClickListener {
    final DownloadPopupWindow owner;

    ContinueExportListener(DownloadPopupWindow downloadPopupWindow) {
        this.owner = downloadPopupWindow;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.startExport();
    }
}
