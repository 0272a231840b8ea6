/*
 * Upload progress listener created with a SetThirdNickActivity; each progress call passes a key
 * string and a fraction and leaves all state unchanged.
 */
package com.solnelix.lor.login;

class SetThirdNickProgressListener implements com.qiniu.android.storage.UpProgressHandler {
    final SetThirdNickActivity activity;

    SetThirdNickProgressListener(SetThirdNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(String s, double v) {
        // Upload progress is not shown
    }
}
