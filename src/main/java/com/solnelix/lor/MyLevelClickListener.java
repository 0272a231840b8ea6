/*
 * Dialog button listener that starts MyLevelActivity from the activity it was given, whichever
 * button index is passed. BaseActivity attaches it as the positive button of its points dialog.
 */
package com.solnelix.lor;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.user.MyLevelActivity;

class MyLevelClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    MyLevelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, MyLevelActivity.class);
        activity.startActivity(intent);
    }
}
