// Stand-in for the Umeng social SDK's UMWXHandler (the WeChat platform handler): no WeChat client here.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }

    public boolean isWeixinInstalled() {
        return false;
    }
}
