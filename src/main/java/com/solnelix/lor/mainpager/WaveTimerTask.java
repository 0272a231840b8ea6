/*
 * Timer task that only posts code 100 to the wave view's frameHandler, so each tick becomes one
 * nextFrame call on the handler's thread.
 */
package com.solnelix.lor.mainpager;

import java.util.TimerTask;

class WaveTimerTask extends TimerTask {
    final TitlePlayWaveView owner;


    WaveTimerTask(TitlePlayWaveView titlePlayWaveView) {
        this.owner = titlePlayWaveView;
    }

    @Override
    public void run() {
        owner.frameHandler.sendEmptyMessage(100);
    }

}
