/*
 * Final step of the Weixin login flow. Once the profile lookup succeeds, it saves the profile
 * map's text under "info" and binds the uid from the auth step, passing AppConfig.STATE_PLAYING as
 * the platform code. The authListener is used only for its context.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.Map;

class WeixinUserInfoListener implements com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener {

    final WeixinAuthListener authListener;
    final String uid;

    WeixinUserInfoListener(WeixinAuthListener authListener, String uid) {
        this.authListener = authListener;
        this.uid = uid;
    }

    @Override
    public void onStart() {

    }

    /**
     * Only a successful lookup (200) stores the info and binds with type 0; any other status does
     * nothing.
     */
    @Override
    public void onComplete(int status, Map info) {
        if (status != 200) {
            return;
        }
        LogUtil.logError("ShareUtils", info.toString());
        PreferenceStore.setWechatValue("info", info.toString());
        // Weixin profiles are read with "nickname" and "headimgurl", where QQ and Sina use
        // "screen_name" and "profile_image_url".
        String nickName = (String) info.get("nickname");// 昵称
        String header = (String) info.get("headimgurl");// 头像
        // STATE_PLAYING tells the server this bind is for Weixin; QQ passes STATE_PAUSED and Sina
        // STATE_RECORDING.
        ShareUtils.bindThirdParty(authListener.context, uid,
                AppConfig.STATE_PLAYING,
                0);
    }

}
