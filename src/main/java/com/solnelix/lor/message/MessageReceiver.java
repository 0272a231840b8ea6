/*
 * Broadcast receiver that, on each delivery, only reads the incoming intent's extras.
 */
package com.solnelix.lor.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MessageReceiver extends BroadcastReceiver {
	/**
	 * Static, so one untyped map is shared by every instance.
	 */
	public static HashMap callbacks = new HashMap();

	public MessageReceiver() {
	}

	public void onReceive(Context context, Intent intent) {
		intent.getExtras();
	}
}
