/*
 * Dialog button listener that finishes BindPhoneActivityStep_2 whichever button it is attached to,
 * ignoring the dialog and button index.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class BindPhoneStep2DialogListener implements DialogInterface.OnClickListener {
    final BindPhoneActivityStep_2 activity;

    BindPhoneStep2DialogListener(BindPhoneActivityStep_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
