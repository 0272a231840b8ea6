// Stand-in for the Umeng social SDK's WeChat platform handler (short name): no WeChat client here.
package com.umeng.socialize.weixin.a;

import android.content.Context;

public class a_2 {

    public a_2(Context context, String appId, String appSecret) {
    }

    // addToSocialSDK
    public void h() {
    }

    // client installed
    public boolean i() {
        return false;
    }

    public boolean isWeixinInstalled() {
        return false;
    }
}
