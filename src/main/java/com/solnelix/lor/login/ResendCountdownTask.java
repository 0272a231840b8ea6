/*
 * Each run posts countdownSeconds to the activity's handler as message 102 and then decrements it.
 */
package com.solnelix.lor.login;

import android.os.Message;

import java.util.TimerTask;

class ResendCountdownTask extends TimerTask {

	final ResendCodeClickListener owner;

	ResendCountdownTask(ResendCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = 102;
		message.obj = owner.activity.countdownSeconds;
		owner.activity.handler.sendMessage(message);
		// Starting from 30, the runs post 30 down to 0, and the run that posts 0 cancels the
		// timer.
		if (owner.activity.countdownSeconds == 0) {
			owner.activity.countdownTimer.cancel();
		}
		owner.activity.countdownSeconds--;
	}
}
