/*
 * Moves LoadingWaveView forward one frame for each message 100, on this handler's looper thread.
 */
package com.solnelix.lor.mainpager;

import android.os.Handler;
import android.os.Message;

class WaveHandler extends  Handler{
	final LoadingWaveView view;
	WaveHandler(LoadingWaveView v){
		view = v;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			view.nextFrame();
			break;
		default:
			break;
		}
	}

}
