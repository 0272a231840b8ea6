/*
 * Negative-button listener of the withdraw-praise prompt; it reports the cancellation to the
 * callback and skips this when the callback is null.
 */
package com.solnelix.lor.upload;

import android.content.DialogInterface;

final class PraiseCancelListener implements android.content.DialogInterface.OnClickListener {
    final PraiseCallback callback;

    PraiseCancelListener(PraiseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
