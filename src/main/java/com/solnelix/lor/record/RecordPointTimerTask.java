/*
 * On each timer run, posts message 100 to RecordPointView's blinkHandler.
 */
package com.solnelix.lor.record;

import java.util.TimerTask;

class RecordPointTimerTask extends TimerTask {
	final RecordPointView view;

	RecordPointTimerTask(RecordPointView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.blinkHandler.sendEmptyMessage(100);
	}
}
