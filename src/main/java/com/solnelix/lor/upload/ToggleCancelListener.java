/*
 * Negative button of the togglePlay mobile-data prompt. It hides the loading view, brings back the
 * button that togglePlay hid, and makes sure the button is unchecked, so the control looks as it
 * did before the tap.
 */
package com.solnelix.lor.upload;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ToggleButton;

class ToggleCancelListener implements DialogInterface.OnClickListener {
    final FocusPlayHelper helper;
    final View loading;
    final ToggleButton button;

    ToggleCancelListener(FocusPlayHelper helper, View loading, ToggleButton button) {
        this.helper = helper;
        this.loading = loading;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loading.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        if (button.isChecked()) {
            button.setChecked(false);
        }
    }
}
