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
     * status is not checked; binding with type 0 runs on every result. A null info map throws
     * here.
     */
    @Override
    public void onComplete(int status, Map info) {
        LogUtil.logError("ShareUtils", info.toString());
        PreferenceStore.setWechatValue("info", info.toString());
        String nickName = (String) info.get("nickname");// 昵称
        String header = (String) info.get("headimgurl");// 头像
        // AppConfig.STATE_PLAYING is passed as the WeChat platform code.
        ShareUtils.bindThirdParty(authListener.context, uid,
                AppConfig.STATE_PLAYING,
                0);
    }

}
