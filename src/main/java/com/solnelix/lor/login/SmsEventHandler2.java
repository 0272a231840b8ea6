/*
 * Turns SMS SDK callbacks into empty handler messages for PhoneRegisterActivity. Success posts 106
 * or 104, and failure posts 105 or 101 and prints the Throwable passed as data.
 */
package com.solnelix.lor.login;

import cn.smssdk.EventHandler;

class SmsEventHandler2 extends EventHandler {

	final PhoneRegisterActivity activity;
	
	SmsEventHandler2(PhoneRegisterActivity activity) {
		this.activity = activity;
	}
	
	// event 3: code submitted, event 2: code requested; result -1: completed
	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result == -1) {
			if (event == 3) {
				activity.handler.sendEmptyMessage(106);
			} else if (event == 2) {
				activity.handler.sendEmptyMessage(104);
			}
		} else {
			// Events other than 2 and 3 post no message, whatever the result.
			if (event == 3) {
				activity.handler.sendEmptyMessage(105);
			} else if (event == 2) {
				activity.handler.sendEmptyMessage(101);
			}
			((Throwable) data).printStackTrace();
		}
	}

};
