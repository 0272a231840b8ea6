/*
 * Final step of the Sina login flow. Once the profile lookup succeeds, it saves the profile map's
 * text under "info" and binds the uid from the auth step, passing AppConfig.STATE_RECORDING as the
 * platform code. The authListener is used only for its context.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.Map;

class SinaUserInfoListener implements com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener {

    final SinaAuthListener authListener;
    final String uid;

    SinaUserInfoListener(SinaAuthListener authListener, String uid) {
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
        PreferenceStore.setSinaAuthValue("info", info.toString());
        String nickName = (String) info.get("screen_name");// 昵称
        String header = (String) info.get("profile_image_url");// 头像
        // STATE_RECORDING tells the server this bind is for Sina; QQ passes STATE_PAUSED and
        // Weixin STATE_PLAYING.
        ShareUtils.bindThirdParty(authListener.context, uid,
                AppConfig.STATE_RECORDING,
                0);
    }

}
