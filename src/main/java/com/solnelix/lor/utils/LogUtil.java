/*
 * Android log wrappers that print nothing unless debugEnabled is set, which starts false. The
 * error, debug, warn and info methods write "null" for a null message and a fixed placeholder for
 * an empty one, and otherwise split the message into 3000-character pieces, one log entry each.
 * logErrorWithThrowable logs in one piece with the throwable attached, debug, d and info only
 * forward, and verbose prints without splitting.
 */
package com.solnelix.lor.utils;

import android.util.Log;

public class LogUtil {

	/** Whether logging is enabled. */
	public static boolean debugEnabled = false;

	public static void logError(String tag, String msg) {
        if (debugEnabled) {
            if (msg == null) {
                Log.e(tag, "null");
            } else if ("".equals(msg)) {
                Log.e(tag, "空");
            } else {
                // The loop runs length/3000 + 1 times. Example: a 6500-character message is logged
                // as 0–3000, 3000–6000 and 6000–6500.
                for (int i = 0; i <= msg.length() / 3000; i++) {
                    int start = i * 3000;
                    int end = (i + 1) * 3000;
                    // Clamps the last piece to the message end so substring stays in range.
                    end = end > msg.length() ? msg.length() : end;
                    Log.e(tag, msg.substring(start, end));

                }
            }
        }
    }
 public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            if (msg == null) {
                Log.e(tag, "null", tr);
            } else if ("".equals(msg)) {
                Log.e(tag, "空",tr);
            } else {
                 // Long messages are not split here, unlike the other level methods.
                 Log.e(tag, msg, tr);

            }
        }
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            if (msg == null) {
                Log.d(tag, "null");
            } else if ("".equals(msg)) {
                Log.d(tag, "空");
            } else {
                for (int i = 0; i <= msg.length() / 3000; i++) {
                    int start = i * 3000;
                    int end = (i + 1) * 3000;
                    end = end > msg.length() ? msg.length() : end;
                    Log.d(tag, msg.substring(start, end));

                }
            }
        }
    }

    public static void logWarn(String tag, String msg) {
        if (debugEnabled) {
            if (msg == null) {
                Log.w(tag, "null");
            } else if ("".equals(msg)) {
                Log.w(tag, "空");
            } else {
                for (int i = 0; i <= msg.length() / 3000; i++) {
                    int start = i * 3000;
                    int end = (i + 1) * 3000;
                    end = end > msg.length() ? msg.length() : end;
                    Log.w(tag, msg.substring(start, end));

                }
            }
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugEnabled) {
            if (msg == null) {
                Log.i(tag, "null");
            } else if ("".equals(msg)) {
                Log.i(tag, "空");
            } else {
                for (int i = 0; i <= msg.length() / 3000; i++) {
                    int start = i * 3000;
                    int end = (i + 1) * 3000;
                    end = end > msg.length() ? msg.length() : end;
                    Log.i(tag, msg.substring(start, end));

                }
            }
        }
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    /**
     * verbose has no empty-message placeholder and no splitting.
     */
    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg == null ? "null" : msg);
        }
    }

}
