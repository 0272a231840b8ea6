package com.solnelix.lor.utils;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user, in the few seconds before the process ends, that the app has crashed.
 */
class CrashReportThread extends Thread {
    final CrashHandler handler;

    CrashReportThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
