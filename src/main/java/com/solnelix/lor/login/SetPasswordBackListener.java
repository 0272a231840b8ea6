/*
 * Dialog button handler that leaves the password screen by finishing its activity, and ignores the
 * dialog and the button index.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class SetPasswordBackListener implements DialogInterface.OnClickListener {
    final SetPasswordActivity setPasswordActivity;

    SetPasswordBackListener(SetPasswordActivity setPasswordActivity) {
        this.setPasswordActivity = setPasswordActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        setPasswordActivity.finish();
    }
}
