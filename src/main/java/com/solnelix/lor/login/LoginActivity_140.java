/*
 * Shows the login choices by putting a LoginOptionsFragment in the login_game container once the
 * layout is set, and records the login_enters event when the activity is destroyed.
 */
package com.solnelix.lor.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;

public class LoginActivity_140 extends BaseLoginActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_new140);
		FragmentTransaction trans = this.getSupportFragmentManager()
				.beginTransaction();
		trans.replace(R.id.login_game, new LoginOptionsFragment());
		trans.commit();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventTracker.onEvent("login_enters");
	}
}
