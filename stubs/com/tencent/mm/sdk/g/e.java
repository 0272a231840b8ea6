// Stand-in for the WeChat SDK's API factory (short name): handleIntent hands a result the local client sent (errCode, errStr) to the handler.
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
                if (intent == null || !intent.hasExtra("errCode")) {
                    return false;
                }
                com.tencent.mm.sdk.d.b_2 resp = new com.tencent.mm.sdk.d.b_2();
                resp.a = intent.getIntExtra("errCode", 0);
                resp.b = intent.getStringExtra("errStr");
                handler.a(resp);
                return true;
            }
        };
    }
}
