/*
 * Mirrors one export's progress into the popup's export label, the text startExport checks to
 * refuse a second export. On success it also shows PromptDialog with the exported file name and
 * logs an event. On failure it restores the idle label and logs a different event.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.upload.DownloadListener;

class ExportStateListener implements DownloadListener {
    final DownloadPopupWindow owner;
    final String filePath;

    ExportStateListener(DownloadPopupWindow downloadPopupWindow, String str) {
        this.owner = downloadPopupWindow;
        this.filePath = str;
    }

    @Override
    public void onStart() {
        owner.exportLabel.setText("正在导出");
    }

    @Override
    public void onSuccess() {
        owner.exportLabel.setText("已导出");
        PromptDialog.show(owner.activity, false, filePath);
        EventTracker.onEvent("out05");
    }

    @Override
    public void onFailure() {
        owner.exportLabel.setText("导出");
        EventTracker.onEvent("out06");
    }
}
