/*
 * Broadcast receiver that, for every broadcast delivered to it, calls into the WeChat SDK with the
 * app ID string.
 */
package com.solnelix.lor.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.g.e;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		e.a(context, null)
				.a("YOUR_WEIXIN_APP_ID");
	}
}
