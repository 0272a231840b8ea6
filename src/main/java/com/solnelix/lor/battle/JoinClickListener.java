/*
 * Confirm button of the join dialog from showJoinConfirm. It joins the battle and logs
 * battlepage02, the same two steps showJoinConfirm runs itself when no dialog is needed.
 */
package com.solnelix.lor.battle;

import android.app.Activity;
import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;

final class JoinClickListener implements android.content.DialogInterface.OnClickListener {

    final BattleBean battle;
    final Activity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BattleDelegate.joinBattle(battle, activity);
        EventTracker.onEvent("battlepage02");
    }

    JoinClickListener(BattleBean battle, Activity activity) {
        this.battle = battle;
        this.activity = activity;
    }
}
