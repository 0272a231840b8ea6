// Stand-in for the ytcore sign-in library's AppHelper: whether the QQ or WeChat client is installed.
package cn.pelrito.ytcore.util;

import android.app.Activity;

public class AppHelper {
	public static boolean isTencentQQExisted(Activity activity) {
		return AppInstallUtil.isInstalled(activity, "com.tencent.mobileqq");
	}

	public static boolean isWeixinExisted(Activity activity) {
		return AppInstallUtil.isInstalled(activity, "com.tencent.mm");
	}
}
