// Stand-in for the WeChat SDK's API factory (short name): no WeChat client sends results, so intents carry none.
package com.tencent.mm.sdk.g;

import android.content.Context;
import android.content.Intent;

public class e {

    public static a_2 a(Context context, String appId) {
        return new a_2() {
            public boolean a(String id) {
                return true;
            }

            public boolean a(Intent intent, b_2 handler) {
                return false;
            }
        };
    }
}
