/*
 * Timer tick for the publish countdown, run on the Timer's background thread. Each run logs the
 * values. When retryCount is above 0 and below the battle's limit time, it posts message 1001 with
 * retryCount in arg1 to the activity's handler, so view work happens in the handler and not on the
 * timer thread.
 */
package com.solnelix.lor.battle;

import android.os.Message;

import java.util.TimerTask;

import com.solnelix.lor.utils.LogUtil;

class RemainTimeTask extends TimerTask {

    final RemainTimeCallback task;

    RemainTimeTask(RemainTimeCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogUtil.logError(
                "PublishBattleActivity",
                "remainTime : " + task.activity.retryCount
                        + " battle.getLimitTime() - Constant.WARN_BATTLE_RESPONSE_TIME"
                        + (task.activity.battle.getLimitTime() - 60));
        if (task.activity.retryCount > 0
                && task.activity.retryCount < task.activity.battle
                .getLimitTime()) {
            Message message = Message.obtain();
            message.arg1 = task.activity.retryCount;
            message.what = 1001;
            task.activity.handler.sendMessage(message);
        }
    }

}
