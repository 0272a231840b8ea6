/*
 * Forwards each focus change of the view it is attached to to CustomEditText.handleFocusChange,
 * ignoring the view and the focus flag.
 */
package com.solnelix.lor.widget;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {
    final CustomEditText editText;

    EditTextFocusListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.editText.handleFocusChange();
    }
}
