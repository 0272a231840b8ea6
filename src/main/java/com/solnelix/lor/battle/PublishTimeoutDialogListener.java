/*
 * Button handler for the timeout dialog: it reaches the activity through the handler that built
 * the dialog and calls closeBattle.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

class PublishTimeoutDialogListener implements DialogInterface.OnClickListener {

    final PublishBattleHandler handler;

    PublishTimeoutDialogListener(PublishBattleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.closeBattle();
    }

}
