/*
 * Focus listener that hides the soft keyboard for the EditUesrInfoActivity's inputView when the
 * watched view loses focus; gaining focus does nothing.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.utils.AppUtils;

class HideKeyboardOnFocusLost implements android.view.View.OnFocusChangeListener {
    final EditUesrInfoActivity activity;
    HideKeyboardOnFocusLost(EditUesrInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            AppUtils.hideKeyboard(activity, activity.inputView);
        }
    }
}
