// Stand-in for the Umeng social SDK's UMSocialService: sign-in hands back a fixed local identity per platform, share reports success, the friend list is empty.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {

    static final Handler main = new Handler(Looper.getMainLooper());

    Object media;

    public void setShareMedia(Object media) {
        this.media = media;
    }

    /** Nothing is kept. */
    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
    }

    /**
     * Unlike the Umeng SDK, no platform sign-in screen opens, and onError and onCancel are never
     * called.
     */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        main.post(() -> { listener.onStart(platform); listener.onComplete(auth(platform), platform); });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        main.post(() -> { listener.onStart(); listener.onComplete(200, info(platform)); });
    }

    /**
     * Nothing reaches the platform; the post is only logged and always reports status 200.
     */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        Log.d("UMSocialService", "share to " + platform + ": " + media);
        main.post(() -> { listener.onStart(); listener.onComplete(platform, 200, new SocializeEntity()); });
    }

    /**
     * The friend list is always empty here, so callers never receive UMFriend entries.
     */
    public void getFriends(Activity activity, SocializeListeners.FetchFriendsListener listener, SHARE_MEDIA platform) {
        main.post(() -> { listener.onStart(); listener.onComplete(200, new ArrayList()); });
    }

    static String uid(SHARE_MEDIA platform) {
        return UUID.nameUUIDFromBytes(("local:" + platform.name()).getBytes()).toString();
    }

    static Bundle auth(SHARE_MEDIA platform) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid(platform));
        bundle.putString("access_token", "local-" + uid(platform));
        bundle.putString("access_key", "local-" + uid(platform));
        bundle.putLong("expires_in", 30L * 24 * 3600);
        return bundle;
    }

    static Map info(SHARE_MEDIA platform) {
        Map<String, String> info = new HashMap<>();
        String name = platform.name().toLowerCase() + "_user";
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("openid", uid(platform));
            info.put("nickname", name);
            info.put("headimgurl", "");
        } else {
            info.put("uid", uid(platform));
            info.put("screen_name", name);
            info.put("profile_image_url", "");
        }
        return info;
    }
}
