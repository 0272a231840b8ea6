/*
 * Dialog button listener that forwards a negative click to the play listener's onCancel and does
 * nothing else.
 */
package com.solnelix.lor.upload;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final PlayActionListener callback;

    CancelClickListener(PlayActionListener listener) {
        callback = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onCancel();
    }
}
