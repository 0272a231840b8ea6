/*
 * When run, posts empty message 1105 to RecordActivity_151's handler.
 */
package com.solnelix.lor.record;

class PostMessageRunnable implements Runnable {
	
	final RecordActivity_151 activity;

	PostMessageRunnable(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1105);
	}

}
