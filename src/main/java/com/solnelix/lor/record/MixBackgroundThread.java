/*
 * Runs the activity's encodeToMp3 on a separate thread so the encoding does not block the caller's
 * thread.
 */
package com.solnelix.lor.record;

class MixBackgroundThread extends Thread {

    final MixActivity activity;

    MixBackgroundThread(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.encodeToMp3();// 合成音乐

    }
}
