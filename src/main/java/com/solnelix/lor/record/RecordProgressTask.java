/*
 * Timer task that posts a 1200 message whose arg1 is the file's length minus
 * activity.remainingBytes, narrowed to int; MixMessageHandler turns that count into a clock and a
 * seek-bar percentage.
 */
package com.solnelix.lor.record;

import android.os.Message;

import java.io.File;
import java.util.TimerTask;

class RecordProgressTask extends TimerTask {
    final MixActivity activity;
    final File file;

    RecordProgressTask(MixActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 1200;
        msg.arg1 = (int) ((file.length() - activity.remainingBytes));
        activity.uiHandler.sendMessage(msg);
    }
}
