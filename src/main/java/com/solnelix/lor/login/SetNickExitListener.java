/*
 * Dialog button handler that closes the nickname screen by finishing its activity, and saves
 * nothing.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class SetNickExitListener implements DialogInterface.OnClickListener {
    final SetNickActivity setNickActivity;

    SetNickExitListener(SetNickActivity setNickActivity) {
        this.setNickActivity = setNickActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        setNickActivity.finish();
    }
}
