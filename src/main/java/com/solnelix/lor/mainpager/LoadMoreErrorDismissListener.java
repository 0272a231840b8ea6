/*
 * Button handler for the load-more error dialog; it closes the dialog and then finishes the
 * activity that the LoadMoreHandler serves.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class LoadMoreErrorDismissListener implements DialogInterface.OnClickListener {

    final LoadMoreHandler handler;

    LoadMoreErrorDismissListener(final LoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.activity.finish();
    }
}
