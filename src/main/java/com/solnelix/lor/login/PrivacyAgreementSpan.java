/*
 * Clickable text span that opens UserAgreementActivity with flag 2 when tapped. UserAgreementSpan2
 * does the same with flag 1; that extra is the only difference between the two spans.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyAgreementSpan extends ClickableSpan {

    final EmaiRegisterActivity activity;

    PrivacyAgreementSpan(EmaiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra("flag", 2);
        activity.startActivity(intent);
    }

}
