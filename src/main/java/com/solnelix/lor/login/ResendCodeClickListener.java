/*
 * Dialog button listener that restarts a 30-second countdown and sends the code again to the
 * stored phone number.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

import java.util.Timer;

class ResendCodeClickListener implements DialogInterface.OnClickListener {
	final PhoneRegisterActivity activity;
	final String phone;

	ResendCodeClickListener(PhoneRegisterActivity activity, String account) {
		this.activity = activity;
		this.phone = account;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.countdownSeconds = 30;
		ResendCountdownTask countdownTask = new ResendCountdownTask(this);
		// A new Timer is needed because a cancelled Timer cannot be scheduled again; the first run
		// is immediate, then one every 1000 ms.
		activity.countdownTimer = new Timer();
		activity.countdownTimer.schedule(countdownTask, 0, 1000);
		activity.sendCode(phone);
	}
}
