/*
 * Starts recording when the countdown's final animation ends. onAnimationEnd posts the countdown
 * dialog's dismissal to a Handler on the current thread's looper and cancels countdownTimer if it
 * is set. It then runs startRecording on a new RecordFinishThread. The other two callbacks do
 * nothing.
 */
package com.solnelix.lor.record;

import android.os.Handler;
import android.view.animation.Animation;

class RecordAnimationListener implements Animation.AnimationListener {
    final RecordMessageHandler handler;

    RecordAnimationListener(RecordMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().post(new RecordDismissRunnable(this));
        if (handler.activity.countdownTimer != null) {
            handler.activity.countdownTimer.cancel();
        }
        new RecordFinishThread(this).start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
