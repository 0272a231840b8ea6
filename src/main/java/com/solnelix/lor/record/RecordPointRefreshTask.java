/*
 * On each timer run, sends message 100 to the view's blinkHandler, so the blink toggle happens on
 * that handler's thread.
 */
package com.solnelix.lor.record;

import java.util.TimerTask;

class RecordPointRefreshTask extends TimerTask {

    final RecordPointView view;

    RecordPointRefreshTask(RecordPointView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.blinkHandler.sendEmptyMessage(100);
    }

}
