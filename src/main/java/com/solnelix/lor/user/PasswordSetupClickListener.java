/*
 * Dialog button handler that opens the activity's prepared passwordIntent with flag 1 and the
 * user's hasPassword value. Both passwordIntent and userBean must already be set on
 * EditUesrInfoActivity when it fires.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

class PasswordSetupClickListener implements DialogInterface.OnClickListener {

    final EditUesrInfoActivity activity;
    PasswordSetupClickListener(EditUesrInfoActivity editUesrInfoActivity) {
        this.activity = editUesrInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.passwordIntent.putExtra("flag", 1);
        activity.passwordIntent.putExtra("hasPassword", activity.userBean.getHasPassword());
        activity.startActivity(activity.passwordIntent);
    }
}
