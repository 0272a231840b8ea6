/*
 * Reports whether the device has an active network that reports itself available.
 */
package com.solnelix.lor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context mContext) {
		// Uses the application context; a missing connectivity service and a missing active
		// network both count as unavailable.
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		} else {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				if (networkInfo.isAvailable()) {
					return true;
				}
			}
			return false;
		}
	}
}
