/*
 * Clickable text span that, when tapped, opens UserAgreementActivity from PhoneRegisterActivity
 * with flag 1.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class UserAgreementSpan extends ClickableSpan {
	final PhoneRegisterActivity activity;
	
	UserAgreementSpan(PhoneRegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View widget) {
		// 协议
		Intent registerIntent = new Intent(activity,
				UserAgreementActivity.class);
		// PrivacyPolicySpan opens the same activity with flag 2.
		registerIntent.putExtra("flag", 1);
		activity.startActivity(registerIntent);
	}
}
