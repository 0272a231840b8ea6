package com.solnelix.lor.photoalbum;

/**
 * Interface definition for a callback to be invoked when the internal Matrix
 * has changed for this TouchImageView.
 *
 */
public interface OnMatrixChangedListener {
	/**
	 * Called after drags, pinches, fling frames and zoom-animation frames update the matrix.
	 */
	void onMatrixChanged();
}
