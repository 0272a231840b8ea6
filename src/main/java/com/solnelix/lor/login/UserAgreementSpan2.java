/*
 * Clickable text span that opens UserAgreementActivity with flag 1 when tapped.
 * PrivacyAgreementSpan is identical except that it passes flag 2.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class UserAgreementSpan2 extends ClickableSpan {

    final EmaiRegisterActivity activity;

    UserAgreementSpan2(EmaiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
    }

}
