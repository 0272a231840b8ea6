/*
 * Key listener for PromptDialog that consumes the back key when the dialog was created with back
 * disabled and lets every other key through.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class BackKeyListener implements OnKeyListener {
	final PromptDialog dialog;
	
    BackKeyListener(PromptDialog dialog) {
    	this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.dialog.backKeyEnabled)
        	return true;
        else
        	return false;
    }
}
