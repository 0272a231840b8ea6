/*
 * Click listener that finishes UserAgreementActivity from whichever view it is attached to; the
 * clicked view is not examined.
 */
package com.solnelix.lor.login;

import android.view.View;

class UserAgreementCloseListener implements View.OnClickListener {
    final UserAgreementActivity activity;

    UserAgreementCloseListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
