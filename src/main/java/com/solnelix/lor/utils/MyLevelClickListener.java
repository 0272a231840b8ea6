/*
 * Dialog button listener that opens MyLevelActivity from the activity it was built with, whichever
 * button triggered it.
 */
package com.solnelix.lor.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.user.MyLevelActivity;

final class MyLevelClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	MyLevelClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.activity,MyLevelActivity.class);
		this.activity.startActivity(intent);
	}
}
