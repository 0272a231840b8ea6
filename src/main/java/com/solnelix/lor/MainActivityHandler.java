/*
 * Routes messages to MainActivity on the looper of the thread that created this handler. what 100
 * runs checkBattleStatus, what 101 runs loadHomeData, and any other code is ignored, so senders
 * must use these exact values.
 */
package com.solnelix.lor;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                activity.checkBattleStatus();
                break;
            case 101:
                activity.loadHomeData();
                break;
            default:
                break;
        }
    }
}
