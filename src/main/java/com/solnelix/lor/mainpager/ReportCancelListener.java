/*
 * Cancel item of the report sheet built in AlbumClickListener: it only dismisses the sheet it was
 * given and ignores the button index.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.ActionListener2;

class ReportCancelListener implements ActionListener2 {
    final AlbumClickListener owner;
    final ActionSheetDialog sheet;

    ReportCancelListener(AlbumClickListener albumClickListener, ActionSheetDialog actionSheetDialog) {
        this.owner = albumClickListener;
        this.sheet = actionSheetDialog;
    }

    @Override
    public void onAction(int whichButton) {
        sheet.dismiss();
    }
}
