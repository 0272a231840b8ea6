// Stand-in for the WeChat SDK's API factory: a local client takes pay requests and answers each one unpaid (errCode -1) to the app's WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            // the client reports the result to <package>.wxapi.WXPayEntryActivity; nothing is paid here
            public boolean sendReq(PayReq req) {
                Log.d("WXAPI", "pay request " + req.prepayId + " answered unpaid");
                context.startActivity(new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("errCode", -1).putExtra("errStr", "payment is not available in this build")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }
        };
    }
}
