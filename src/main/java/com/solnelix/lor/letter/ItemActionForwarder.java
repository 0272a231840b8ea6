/*
 * Forwards a click on a child view inside a list item to the activity's showResendDialog(),
 * passing the item view, the clicked child and the item's data. The position is dropped.
 */
package com.solnelix.lor.letter;

import android.view.View;

class ItemActionForwarder
				implements OnChildClickListener {
	final PrivateletterActivity activity;

	ItemActionForwarder(PrivateletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChildClick(View itemView, View childView,
			Integer position, Object data) {
		activity.showResendDialog(itemView, childView,
				data);
	}
}
