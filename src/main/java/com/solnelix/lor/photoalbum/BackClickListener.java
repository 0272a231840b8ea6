/*
 * Click listener that finishes the TestPicActivity it was built with, whatever view was clicked.
 */
package com.solnelix.lor.photoalbum;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TestPicActivity activity;

	BackClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
