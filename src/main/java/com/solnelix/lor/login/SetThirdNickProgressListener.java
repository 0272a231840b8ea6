package com.solnelix.lor.login;

/**
 * Passed to the avatar upload and takes no action on any report.
 */
class SetThirdNickProgressListener implements com.e.a.b.m_2 {
    final SetThirdNickActivity activity;

    SetThirdNickProgressListener(SetThirdNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s, double v) {
        // Upload progress is not shown
    }
}
