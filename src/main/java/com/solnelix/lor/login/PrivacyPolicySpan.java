/*
 * Clickable text span that, when tapped, opens UserAgreementActivity from PhoneRegisterActivity
 * with flag 2.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyPolicySpan extends ClickableSpan {
	final PhoneRegisterActivity activity;
	
	PrivacyPolicySpan(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		Intent registerIntent = new Intent(activity,
				UserAgreementActivity.class);
		// Only this flag value separates it from UserAgreementSpan, which passes 1.
		registerIntent.putExtra("flag", 2);
		activity.startActivity(registerIntent);
	}
}
