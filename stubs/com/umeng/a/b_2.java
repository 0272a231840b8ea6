// Stand-in for the Umeng analytics SDK's short-named MobclickAgent: events are only logged, page and session calls do nothing.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class b_2 {

    // onEvent
    public static void a(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    // onPageStart / onPageEnd
    public static void a(String page) {
    }

    public static void b(String page) {
    }

    // onPause / onResume
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    // updateOnlineConfig
    public static void c(Context context) {
    }

    // onKillProcess
    public static void d(Context context) {
    }

    // activity duration tracking switch
    public static void a(boolean on) {
    }
}
