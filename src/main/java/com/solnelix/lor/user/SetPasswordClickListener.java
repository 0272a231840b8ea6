/*
 * When the dialog button is clicked, adds flag 1 and the user's hasPassword value to the
 * activity's prepared intent and starts that intent.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

class SetPasswordClickListener implements android.content.DialogInterface.OnClickListener {
	final EditUesrInfoActivity activity;

	SetPasswordClickListener(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.intent.putExtra("flag", 1);
		activity.intent.putExtra("hasPassword",
				activity.userBean.getHasPassword());
		activity.startActivity(activity.intent);

	}
}
