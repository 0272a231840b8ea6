/*
 * Dialog button handler that cancels the password screen by finishing its activity, whichever
 * button index is passed.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class SetPasswordCancelListener implements DialogInterface.OnClickListener {
    final SetPasswordActivity setPasswordActivity;

    SetPasswordCancelListener(SetPasswordActivity setPasswordActivity) {
        this.setPasswordActivity = setPasswordActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        setPasswordActivity.finish();
    }
}
