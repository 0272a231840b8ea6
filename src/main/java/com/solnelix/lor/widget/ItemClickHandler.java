package com.solnelix.lor.widget;

import android.view.View;

/**
 * Taps on an ActionSheetDialog item: runs the item's listener, then closes the sheet.
 */
class ItemClickHandler implements View.OnClickListener {
    final ActionSheetDialog dialog;
    final ActionListener2 listener;
    final int position;

    ItemClickHandler(ActionSheetDialog dialog, ActionListener2 listener, int position) {
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAction(position);
        }
        dialog.dismiss();
    }
}
