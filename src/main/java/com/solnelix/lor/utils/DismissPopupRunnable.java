/*
 * Closes the StylePopWindow of the owning listener; StyleItemClickListener posts it 100 ms after a
 * selection.
 */
package com.solnelix.lor.utils;

class DismissPopupRunnable implements Runnable {

	final StyleItemClickListener itemClickListener;

	DismissPopupRunnable(StyleItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void run() {
		itemClickListener.popWindow.dismiss();
	}
}
