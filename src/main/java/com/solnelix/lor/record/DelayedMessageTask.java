/*
 * Posts empty message 1200 to RecordActivity_151's handler each time the timer runs it, so the
 * work happens on that handler's thread.
 */
package com.solnelix.lor.record;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {

	final RecordActivity_151 activity;

	DelayedMessageTask(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1200);
	}

}
