/*
 * A key listener for the find-password loading dialog: a back key dismisses it, and returning
 * false leaves the event unconsumed. The key action isn't checked, so both key-down and key-up run
 * the dismissal.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    final FindPasswordActivity activity;

    DismissOnBackKeyListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            activity.loadingDialog.dismiss();

        }
        return false;
    }
}
