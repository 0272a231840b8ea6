/*
 * Runs every second on the timer started by BattleRemainTimeCallback2. While the activity's
 * scrollOffset is below the battle's limit time, it sends message 1001 to the activity handler,
 * carrying scrollOffset in arg1.
 */
package com.solnelix.lor.record;

import android.os.Message;

import java.util.TimerTask;

import com.solnelix.lor.utils.LogUtil;

class RemainTimeTask2 extends TimerTask {

	final BattleRemainTimeCallback2 callback;

	RemainTimeTask2(BattleRemainTimeCallback2 callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		// The second logged figure is the battle's limit time minus 60.
		LogUtil.logError("myAudioRecorder",
				"remainTime : " + callback.activity.scrollOffset + " battle.getLimitTime() - Constant.WARN_BATTLE_RESPONSE_TIME" + (callback.activity.battle.getLimitTime() - 60L) );
		if (callback.activity.scrollOffset < callback.activity.battle.getLimitTime() ) {
			Message endMessage = Message.obtain();
			endMessage.arg1 = callback.activity.scrollOffset;
			endMessage.what = 1001;
			callback.activity.handler.sendMessage(endMessage);
		}

	}


}
