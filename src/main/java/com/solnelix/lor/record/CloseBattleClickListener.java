/*
 * Dialog button handler that closes the battle through the activity of the given
 * MixMessageHandler, ignoring which button index it receives.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

class CloseBattleClickListener implements DialogInterface.OnClickListener {
    final MixMessageHandler handler;

    CloseBattleClickListener(MixMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        handler.activity.closeBattle();
    }
}
