// Stand-in for the ytcore sign-in library's client check (short name a): b(Context) QQ installed, d(Context) WeChat installed.
package cn.pelrito.ytcore.util;

import android.content.Context;

public class a_2 {
	public static boolean b(Context context) {
		return AppInstallUtil.isInstalled(context, "com.tencent.mobileqq");
	}

	public static boolean d(Context context) {
		return AppInstallUtil.isInstalled(context, "com.tencent.mm");
	}
}
