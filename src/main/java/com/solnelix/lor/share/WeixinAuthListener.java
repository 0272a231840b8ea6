/*
 * Receives the result of the Weixin authorization started by ShareUtils.shareWeixin. Errors and
 * cancels only show a toast. A completed authorization saves the bundle text through
 * setWechatValue, then asks the same controller for the Weixin profile. A WeixinUserInfoListener
 * holding the uid then performs the bind.
 */
package com.solnelix.lor.share;

import android.content.Context;
import android.os.Bundle;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeixinAuthListener implements com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener {

    final com.umeng.socialize.controller.UMSocialService controller;
    /**
     * Kept so that the profile request can use the same context as the authorization.
     */
    final Context context;

    WeixinAuthListener(com.umeng.socialize.controller.UMSocialService controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException error, SHARE_MEDIA platform) {
        ToastUtil.showShortToast("授权失败");
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // 用户标识,存入本地
        // 只记录键名，不记录 token
        LogUtil.logError("ShareUtils", value.keySet().toString());
        // Stored under the same "bundle" key that the QQ and Sina listeners use, but in the Weixin
        // preference store.
        PreferenceStore.setWechatValue("bundle", value.toString());
        value.getString("access_token");// accessToken
        value.getLong("expires_in");// 过期时间
        // Bundle.getString returns null for a missing key, and that null uid is passed on to the
        // bind request.
        String uid = value.getString("uid");// 标识用户唯一值
        // 用户信息，存入本地

        controller.getPlatformInfo(context, SHARE_MEDIA.WEIXIN,
                new WeixinUserInfoListener(this, uid));

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.showShortToast("授权取消");
    }

}
