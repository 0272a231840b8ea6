package com.solnelix.lor.record;

import java.io.IOException;

/**
 * Runs a take (startRecording) on the thread it is given to. An IOException is only printed.
 */
class RecordRunnable implements Runnable {
    final RecordActivity_151 activity;

    RecordRunnable(RecordActivity_151 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.startRecording();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
