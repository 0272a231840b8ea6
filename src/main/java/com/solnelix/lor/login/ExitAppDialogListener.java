/*
 * Dialog button handler that finishes the activity, lets the analytics agent record the process
 * end, and then ends the whole process with exit status 0.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener {
    final SetThirdNickActivity setThirdNickActivity;

    ExitAppDialogListener(SetThirdNickActivity setThirdNickActivity) {
        this.setThirdNickActivity = setThirdNickActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        setThirdNickActivity.finish();
        com.umeng.analytics.MobclickAgent.onKillProcess(setThirdNickActivity);
        System.exit(0);
        System.gc();
    }
}
