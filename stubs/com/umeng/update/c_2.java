// Stand-in for the Umeng update SDK's agent (short name): every check answers "no update" to the listener.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c_2 {

    static final int NO_UPDATE = 1;

    static UmengUpdateListener listener;

    // back to defaults: no listener
    public static void a() {
        listener = null;
    }

    public static void a(UmengUpdateListener l) {
        listener = l;
    }

    // runs a check; there is no newer version to offer
    public static void a(Context context) {
        final UmengUpdateListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onUpdateReturned(NO_UPDATE, new UpdateResponse()));
        }
    }
}
