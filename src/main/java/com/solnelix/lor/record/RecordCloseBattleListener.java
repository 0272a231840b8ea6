/*
 * Dialog button handler that closes the battle through the recording activity reached from its
 * RecordMessageHandler.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

class RecordCloseBattleListener implements DialogInterface.OnClickListener {
    final RecordMessageHandler handler;

    RecordCloseBattleListener(RecordMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.closeBattle();
    }
}
