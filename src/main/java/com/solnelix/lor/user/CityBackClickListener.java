/*
 * Click listener that finishes the city activity it was built with, which closes that screen.
 */
package com.solnelix.lor.user;

import android.view.View;

class CityBackClickListener implements View.OnClickListener{
	
	final CityActivity activity;
	
	CityBackClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
