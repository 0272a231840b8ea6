/*
 * Dialog button handler that calls loadBattle() on the accompany activity and then finishes it,
 * whichever button is pressed.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

class AccompanyExitListener implements DialogInterface.OnClickListener {

    final BattleAccompanyActivity activity;

    AccompanyExitListener(BattleAccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadBattle();
        activity.finish();
    }
}
