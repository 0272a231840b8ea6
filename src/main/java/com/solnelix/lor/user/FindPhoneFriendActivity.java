/*
 * onCreate sets the title, wires the back button and puts a PhoneFriendFragment in
 * fragment_container; onClick, reached only from the back button, finishes.
 */
package com.solnelix.lor.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;

/**
 * Hosts PhoneFriendFragment: phone contacts matched against the app's users.
 */
public class FindPhoneFriendActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_with_title);
		((TextView) findViewById(R.id.title)).setText("通讯录好友");
		findViewById(R.id.backBtn).setOnClickListener(this);
		// Skipped after recreation, when the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, new PhoneFriendFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
