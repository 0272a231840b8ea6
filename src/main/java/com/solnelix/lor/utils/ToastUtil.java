/*
 * Shows toasts for non-null messages and ignores null ones; the short form uses the MyApp instance
 * as context, the long form the caller's context.
 */
package com.solnelix.lor.utils;

import android.content.Context;
import android.widget.Toast;

import com.solnelix.lor.MyApp;

public class ToastUtil {

	/** Whether toasts are enabled. */
	public static boolean toastEnabled = true;

	/**
	 * Short toast.
	 *
	 * @param msg the msg
	 */
	public static void showShortToast(String msg) {
		if (msg != null) {
			Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static void showLongToast(Context context, String msg) {
		if (msg != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

}
