package com.solnelix.lor.utils;

import android.app.Activity;

public class ToastHelper {

	public static void showToast(Activity mActivity,String hint) {
		com.github.johnpersano.supertoasts.d toast = new com.github.johnpersano.supertoasts.d(mActivity);
		toast.a(14);
		toast.a(hint);
		toast.a();
	}
	
	/**
	 * Same calls as the overload above, with duration also passed before the final call.
	 */
	public static void showToast(Activity mActivity,String hint,int duration) {
		com.github.johnpersano.supertoasts.d toast = new com.github.johnpersano.supertoasts.d(mActivity);
		toast.a(14);
		toast.a(hint);
		toast.b(duration);
		toast.a();
	}
	
}
