/*
 * Runs on a Timer thread and only posts message 0x64 (100), so ProgressHandler does the view work.
 */
package com.solnelix.lor.battle;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final BattleDetailActivity activity;

    @Override
    public void run() {
        activity.handler
                .sendEmptyMessage(0x64);
    }

    ProgressTimerTask(BattleDetailActivity activity) {
        this.activity = activity;
    }
}
