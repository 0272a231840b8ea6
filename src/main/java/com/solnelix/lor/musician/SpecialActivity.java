/*
 * Activity whose creation only defers to BaseActivity's setup.
 */
package com.solnelix.lor.musician;

import android.os.Bundle;

import com.solnelix.lor.BaseActivity;

public class SpecialActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android throws if an overriding onCreate skips this call.
		super.onCreate(savedInstanceState);
	}

}
