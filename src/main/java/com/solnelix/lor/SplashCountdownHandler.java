/*
 * Counts down the splash screen. Each message with what 100 subtracts 1000 ms from
 * activity.countdown and updates the skip button with the remaining whole seconds. The activity
 * finishes once the countdown reaches zero or below. For example, 3000 becomes 2000 and shows
 * "跳过(2秒)", and 1000 becomes 0, which shows 0 and finishes.
 */
package com.solnelix.lor;

import android.os.Handler;
import android.os.Message;

class SplashCountdownHandler extends Handler {

    final SpalshActivity activity;

    SplashCountdownHandler(SpalshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {

            activity.countdown = activity.countdown - 1000;

            if (activity.countdown <= 0) {
                activity.skipButton.setText("跳过(0秒)");
                activity.finish();
            } else {
                // Integer division truncates, so 2500 ms becomes 1500 after the tick and the label
                // shows 1.
                activity.skipButton.setText("跳过(" + (activity.countdown / 1000)
                        + "秒)");
            }
        }
    }
}
