// Stand-in for the Sina Weibo SDK's web sign-in: hands the listener a fixed local Weibo identity.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class WeiboAuth {

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }

    // (sic) authorize
    public void anthorize(WeiboAuthListener listener) {
        String uid = UUID.nameUUIDFromBytes("local:SINA".getBytes()).toString();
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", "local-" + uid);
        values.putString("expires_in", "2592000");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
    }
}
