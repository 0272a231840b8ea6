/*
 * Runs startRecording on its own thread; an IOException is only printed, so a failed start gives
 * no other signal from here.
 */
package com.solnelix.lor.record;

import java.io.IOException;

class RecordFinishThread extends Thread {
    final RecordAnimationListener listener;

    RecordFinishThread(RecordAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.handler.activity.startRecording();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
