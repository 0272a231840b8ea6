/*
 * Timer task that posts 1001 with arg1 set to activity.position while position lies strictly
 * between 0 and the battle's limit time. position is not changed here, so the shown countdown
 * comes from the handler's own clock arithmetic. battle must be set before the timer runs.
 */
package com.solnelix.lor.record;

import android.os.Message;

import java.util.TimerTask;

import com.solnelix.lor.utils.LogUtils;

class RemainTimeTask extends TimerTask {
    final BattleRemainTimeCallback callback;

    RemainTimeTask(BattleRemainTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LogUtils.logError("MixActivity", "remainTime : " + callback.activity.position +
                " battle.getLimitTime() - Constant.WARN_BATTLE_RESPONSE_TIME" + (callback.activity.battle.getLimitTime() - 60));
        if (callback.activity.position > 0 && callback.activity.position < callback.activity.battle.getLimitTime()) {
            Message msg = Message.obtain();
            msg.arg1 = callback.activity.position;
            msg.what = 1001;
            callback.activity.uiHandler.sendMessage(msg);
        }
    }
}
