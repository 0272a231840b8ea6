/*
 * Advances the title wave view one frame for each message with what 100, the code both timer tasks
 * send; other codes are ignored. nextFrame runs on the handler's thread, not the timer's.
 */
package com.solnelix.lor.mainpager;

import android.os.Handler;
import android.os.Message;

class WaveFrameHandler extends Handler {
    final TitlePlayWaveView owner;

    WaveFrameHandler(TitlePlayWaveView titlePlayWaveView) {
        this.owner = titlePlayWaveView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                owner.nextFrame();
                break;
        }
    }
}
