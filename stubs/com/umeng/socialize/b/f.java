// Stand-in for the Umeng social SDK's service (short name): sign-in hands back a fixed local identity per platform, share reports success, the friend list is empty.
package com.umeng.socialize.b;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.b.b.b_2;
import com.umeng.socialize.b.b.g;
import com.umeng.socialize.b.b.h;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.az;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class f {

    static final Handler main = new Handler(Looper.getMainLooper());

    Object media;

    // setShareMedia
    public void a(Object media) {
        this.media = media;
    }

    // deleteOauth: nothing is kept
    public void a(Context context, SHARE_MEDIA platform, com.umeng.socialize.b.b.f listener) {
    }

    // doOauthVerify
    public void a(Context context, SHARE_MEDIA platform, g listener) {
        main.post(() -> { listener.a(platform); listener.a(auth(platform), platform); });
    }

    // getPlatformInfo
    public void a(Context context, SHARE_MEDIA platform, h listener) {
        main.post(() -> { listener.a(); listener.a(200, info(platform)); });
    }

    // postShare
    public void a(Context context, SHARE_MEDIA platform, com.umeng.socialize.b.b.e listener) {
        Log.d("UMSocialService", "share to " + platform + ": " + media);
        main.post(() -> { listener.a(); listener.a(platform, 200, new az()); });
    }

    // getFriends
    public void a(Activity activity, b_2 listener, SHARE_MEDIA platform) {
        main.post(() -> { listener.a(); listener.a(200, new ArrayList()); });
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
