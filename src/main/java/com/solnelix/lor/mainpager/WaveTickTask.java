/*
 * Posts message 100 to the view's frameHandler on every run, handing each timer tick to that
 * handler's thread.
 */
package com.solnelix.lor.mainpager;

import java.util.TimerTask;

class WaveTickTask extends TimerTask {
	final LoadingWaveView view;
	WaveTickTask(LoadingWaveView v){
		view = v;
	}
	@Override
	public void run() {
		view.frameHandler.sendEmptyMessage(100);	
	}
}
