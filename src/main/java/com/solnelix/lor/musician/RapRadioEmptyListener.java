/*
 * Action listener bound to the radio activity; its action does nothing.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.widget.ActionListener;

class RapRadioEmptyListener implements ActionListener {
	final RapRadioActivity activity;
	RapRadioEmptyListener(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {

	}
}
