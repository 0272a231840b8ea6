// Stand-in for the WeChat SDK's API factory: no WeChat client is installed, so no request is sent and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean sendReq(PayReq req) {
                Log.d("WXAPI", "no WeChat client, pay request " + req.prepayId + " not sent");
                return false;
            }

            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
