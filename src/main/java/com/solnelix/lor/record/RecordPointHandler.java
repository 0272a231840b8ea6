/*
 * Runs RecordPointView's blink on the handler's thread: message 100 toggles the blink image, and
 * any other what value is ignored.
 */
package com.solnelix.lor.record;

import android.os.Handler;
import android.os.Message;

class RecordPointHandler extends Handler {
	final RecordPointView view;

	RecordPointHandler(RecordPointView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what){
			case 100 :
				view.toggleBlinkImage();
				break;
		}
	}
}
