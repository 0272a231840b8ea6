/*
 * Handles the negative button of the cancel-praise dialog by checking the row's follow toggle
 * again, so the praise still shows as kept.
 */
package com.solnelix.lor.message;

import android.content.DialogInterface;

class CancelDialogNegativeListener implements DialogInterface.OnClickListener {
    final PraiseCheckListener listener;

    CancelDialogNegativeListener(PraiseCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.holder.followToggle.setChecked(true);
    }
}
