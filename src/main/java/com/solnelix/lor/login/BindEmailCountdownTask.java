/*
 * Timer task that, on each run, posts the activity's countdown value to its handler as message 102
 * and then decrements it.
 */
package com.solnelix.lor.login;

import android.os.Message;

import java.util.TimerTask;

class BindEmailCountdownTask extends TimerTask {

	final BindEmailActivity activity;
	
	BindEmailCountdownTask(BindEmailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = 102;
		message.obj = activity.countdown;
		activity.handler.sendMessage(message);
		// Cancelling at 0 stops later runs, but this run still decrements afterwards.
		if (activity.countdown == 0) {
			activity.countdownTimer.cancel();
		}
		activity.countdown--;
	}

}
