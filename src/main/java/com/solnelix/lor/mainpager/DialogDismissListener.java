/*
 * Button handler for the dialog that NewSongRefreshCallback shows on code 1116: it closes the
 * dialog, then finishes that callback's activity.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{
	
	final NewSongRefreshCallback owner;
	DialogDismissListener(NewSongRefreshCallback o){
		owner = o;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
