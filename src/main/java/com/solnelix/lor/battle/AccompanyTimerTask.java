/*
 * Timer tick for BattleAccompanyActivity that hands the work to the activity's handler, so the
 * timer thread touches no views. Each run logs and, inside the age window, sends empty message
 * 1001. For example, a battle 100 seconds old posts, and one 30 seconds old does not.
 */
package com.solnelix.lor.battle;

import java.util.TimerTask;

import com.solnelix.lor.utils.LogUtil;

class AccompanyTimerTask extends TimerTask {

    final BattleAccompanyActivity activity;

    AccompanyTimerTask(BattleAccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.logError("BattleAccompanyActivity", "run() : "
                + (System.currentTimeMillis() - activity.battle.getCreateTime()));
        // createTime is in seconds. Ticks outside the open range from 60 to 1800 seconds post nothing.
        if (System.currentTimeMillis() / 1000L - activity.battle.getCreateTime() > 60L
                && System.currentTimeMillis() / 1000L - activity.battle.getCreateTime() < 1800L) {
            activity.handler.sendEmptyMessage(1001);
        }
    }

}
