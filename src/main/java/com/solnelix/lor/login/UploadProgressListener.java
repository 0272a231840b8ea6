/*
 * Upload progress callback for the nickname screen that ignores every progress report.
 */
package com.solnelix.lor.login;

class UploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
    final SetNickActivity setNickActivity;

    UploadProgressListener(SetNickActivity setNickActivity) {
        this.setNickActivity = setNickActivity;
    }
    @Override
    public void progress(String key, double percent) {
    }
}
