/*
 * A dialog click listener that closes the InputAuthcodeActivity it was built with; the dialog and
 * the pressed button index are not looked at.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class AuthcodeExitClickListener implements DialogInterface.OnClickListener {
    final InputAuthcodeActivity activity;

    AuthcodeExitClickListener(InputAuthcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
