// Stand-in for the Umeng update SDK's UmengUpdateAgent: every check answers "no update" to the listener.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    static final int NO_UPDATE = 1;

    static UmengUpdateListener listener;

    // back to defaults: no listener
    public static void setDefault() {
        listener = null;
    }

    public static void setUpdateListener(UmengUpdateListener l) {
        listener = l;
    }

    // runs a check; there is no newer version to offer
    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onUpdateReturned(NO_UPDATE, new UpdateResponse()));
        }
    }
}
