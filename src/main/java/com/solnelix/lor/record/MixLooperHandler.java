/*
 * Handler bound to a supplied Looper that forwards every message to activity.handleMessage, so
 * that method runs on the looper's thread rather than where the message was sent.
 */
package com.solnelix.lor.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MixLooperHandler extends Handler {
    final MixActivity activity;

    MixLooperHandler(MixActivity activity, Looper serviceLooper) {
        super(serviceLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.handleMessage(msg);
    }
}
