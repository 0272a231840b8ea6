package com.solnelix.lor.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the device is on, as error reports and download prompts count it: 0 none,
 * 1 Wi-Fi, 2 any mobile network.
 */
public class NetworkType {

	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static int getType(Context context) {
		return getNetworkType(context);
	}
}
