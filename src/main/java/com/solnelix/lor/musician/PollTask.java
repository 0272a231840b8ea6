/*
 * Timer task that, on each run, posts empty message 100 to RapRadioActivity's handler.
 */
package com.solnelix.lor.musician;

import java.util.TimerTask;

class PollTask extends TimerTask {
    final RapRadioActivity activity;

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(100);
    }

    PollTask(RapRadioActivity activity) {
        this.activity = activity;
    }
}
