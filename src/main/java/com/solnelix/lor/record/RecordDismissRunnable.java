/*
 * Dismisses the recording activity's countdown dialog when run, reaching it through the animation
 * listener's handler.
 */
package com.solnelix.lor.record;

class RecordDismissRunnable implements Runnable {
    final RecordAnimationListener listener;

    RecordDismissRunnable(RecordAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handler.activity.countdownPlayer.dismiss();
    }
}
