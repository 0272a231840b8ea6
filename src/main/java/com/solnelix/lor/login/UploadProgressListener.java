package com.solnelix.lor.login;

/**
 * Progress callbacks take no action, so nothing is shown during the upload.
 */
class UploadProgressListener implements com.e.a.b.m_2 {
    final SetNickActivity setNickActivity;

    UploadProgressListener(SetNickActivity setNickActivity) {
        this.setNickActivity = setNickActivity;
    }
    @Override
    public void a(String key, double percent) {
    }
}
