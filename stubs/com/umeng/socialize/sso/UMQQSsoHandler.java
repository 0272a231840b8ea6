// Stand-in for the Umeng social SDK's UMQQSsoHandler (the QQ platform handler); the local service needs no setup.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void addToSocialSDK() {
    }
}
