// Stand-in for the QQ SDK's entry point: login hands the listener a fixed local QQ identity.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Unlike the QQ SDK, which shows a sign-in screen, this answers at once with the same fixed
     * openid on every call.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        String openid = UUID.nameUUIDFromBytes("local:QQ".getBytes()).toString();
        JSONObject response = new JSONObject();
        try {
            response.put("openid", openid).put("access_token", "local-" + openid).put("expires_in", "2592000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }

    public void logout(Context context) {
    }
}
