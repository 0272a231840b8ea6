/*
 * Shows a hint in a SuperActivityToast attached to the given Activity, with text size 14. The
 * second overload also sets the display duration; the first keeps the library default.
 */
package com.solnelix.lor.utils;

import android.app.Activity;

public class ToastHelper {

	public static void showToast(Activity mActivity,String hint) {
		com.github.johnpersano.supertoasts.SuperActivityToast toast = new com.github.johnpersano.supertoasts.SuperActivityToast(mActivity);
		toast.setTextSize(14);
		toast.setText(hint);
		toast.show();
	}
	
	public static void showToast(Activity mActivity,String hint,int duration) {
		com.github.johnpersano.supertoasts.SuperActivityToast toast = new com.github.johnpersano.supertoasts.SuperActivityToast(mActivity);
		toast.setTextSize(14);
		toast.setText(hint);
		toast.setDuration(duration);
		toast.show();
	}
	
}
