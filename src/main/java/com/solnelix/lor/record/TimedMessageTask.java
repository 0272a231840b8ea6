/*
 * Each time the timer runs it, posts empty message 1005 to RecordActivity_151's handler.
 */
package com.solnelix.lor.record;

import java.util.TimerTask;

class TimedMessageTask extends TimerTask {

	final RecordActivity_151 activity;

	TimedMessageTask(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1005);
	}

}
