package com.solnelix.lor.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

	/**
	 * Keeps the owning dialog so onKey reads cancelable when a key arrives, not when the listener
	 * is built.
	 */
	class LoadingDialogKeyListener implements DialogInterface.OnKeyListener{
	
		final LoadingDialog owner;
		
		LoadingDialogKeyListener(LoadingDialog dialog) {
			owner = dialog;
		}

		// Swallows the back key while the dialog is not cancelable
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && ! owner.cancelable){
				return true;
			}
			// Other keys, and back when cancelable, go on to normal dialog handling.
			return false;
		}
	}
