/*
 * Dialog button listener that does nothing, so pressing the button only closes the dialog.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
