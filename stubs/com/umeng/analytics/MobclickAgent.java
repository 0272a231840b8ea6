// Stand-in for the Umeng analytics SDK's MobclickAgent: events are only logged, page and session calls do nothing,
// nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }
}
