// Stand-in for the ytcore sign-in library's AppInstallUtil: asks the package manager whether a client is installed.
package cn.pelrito.ytcore.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtil {
	public static boolean isWeiboInstalled(Context context) {
		return isInstalled(context, "com.sina.weibo");
	}

	static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
