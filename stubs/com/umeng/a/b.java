// Stand-in for the Umeng analytics SDK's second short name of MobclickAgent: events are only logged.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class b {

    // onEvent
    public static void a(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    // onKillProcess
    public static void d(Context context) {
    }
}
