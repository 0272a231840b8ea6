/*
 * Timer tick that does no drawing itself: it posts code 100 to the view's frameHandler, which then
 * calls nextFrame.
 */
package com.solnelix.lor.mainpager;

import java.util.TimerTask;

class WaveRepaintTask extends TimerTask {
    final TitlePlayWaveView owner;

    WaveRepaintTask(TitlePlayWaveView titlePlayWaveView) {
        this.owner = titlePlayWaveView;
    }

    @Override
    public void run() {
        owner.frameHandler.sendEmptyMessage(100);
    }

}
