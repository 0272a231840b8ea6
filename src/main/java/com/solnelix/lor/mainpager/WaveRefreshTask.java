/*
 * Each timer run posts message 100 to frameHandler, so frames advance on the handler's thread, not
 * the timer's.
 */
package com.solnelix.lor.mainpager;

import java.util.TimerTask;

class WaveRefreshTask extends TimerTask {
	final LoadingWaveView view;
	WaveRefreshTask(LoadingWaveView v){
		view = v;
	}
	@Override
	public void run() {
		view.frameHandler.sendEmptyMessage(100);
	}
}
