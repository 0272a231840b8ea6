// Stand-in for the WeChat SDK's API handle (short name): registerApp and handleIntent.
package com.tencent.mm.sdk.g;

import android.content.Intent;

public interface a_2 {

    boolean a(String appId);

    boolean a(Intent intent, b_2 handler);
}
