/*
 * Final step of the QQ login flow. Once the profile lookup succeeds, it saves the profile map's
 * text under "info" and binds the uid from the auth step, passing AppConfig.STATE_PAUSED as the
 * platform code. The authListener is used only for its activity.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.Map;

class QQUserInfoListener implements com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener {

    final QQAuthListener authListener;
    final String uid;

    QQUserInfoListener(QQAuthListener authListener, String uid) {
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
        PreferenceStore.setQqAuthValue("info", info.toString());
        String nickName = (String) info.get("screen_name");// 昵称
        String header = (String) info.get("profile_image_url");// 头像
        // QQ passes STATE_PAUSED here, while Sina passes STATE_RECORDING and Weixin STATE_PLAYING,
        // so the constant is what tells the server which platform is bound.
        ShareUtils.bindThirdParty(authListener.activity, uid,
                AppConfig.STATE_PAUSED,
                0);
    }

}
