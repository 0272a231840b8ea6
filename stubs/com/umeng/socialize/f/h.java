// Stand-in for the Umeng social SDK's QQ platform handler (short name); the local service needs no setup.
package com.umeng.socialize.f;

import android.app.Activity;

public class h {

    public h(Activity activity, String appId, String appKey) {
    }

    // addToSocialSDK
    public void h() {
    }
}
