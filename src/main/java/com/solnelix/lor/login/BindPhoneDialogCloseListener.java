/*
 * Dialog button listener that only makes BindPhoneActivity's send-code button clickable again,
 * leaving its label and any timer unchanged.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class BindPhoneDialogCloseListener implements DialogInterface.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneDialogCloseListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendCodeButton.setClickable(true);
    }
}
