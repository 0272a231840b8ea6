/*
 * Dialog button handler that calls BaseActivity.gotoMain(0) whichever button is pressed. It checks
 * neither the dialog nor the button index.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

import com.solnelix.lor.BaseActivity;

class PublishExitDialogListener implements DialogInterface.OnClickListener {

    final PublishBattleActivity activity;

    PublishExitDialogListener(PublishBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.gotoMain(0);
    }
}
