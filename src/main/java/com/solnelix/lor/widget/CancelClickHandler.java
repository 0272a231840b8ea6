package com.solnelix.lor.widget;

import android.view.View;

/**
 * The cancel button of an ActionSheetDialog: closes the sheet and tells its ActionListener.
 */
class CancelClickHandler implements View.OnClickListener {
    final ActionSheetDialog dialog;

    CancelClickHandler(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onAction();
        }
    }
}
