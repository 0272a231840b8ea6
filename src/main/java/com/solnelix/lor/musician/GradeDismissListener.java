/*
 * Dialog button listener that closes GradeActivity and hides the soft keyboard; it ignores which
 * button was pressed.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class GradeDismissListener implements DialogInterface.OnClickListener{

    final GradeActivity activity;

    GradeDismissListener(GradeActivity parent){
        this.activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAndHideKeyboard();
    }
}
