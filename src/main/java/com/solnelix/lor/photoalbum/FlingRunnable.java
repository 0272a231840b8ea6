/*
 * Drives a fling of a TouchImageView's image by starting a FlingScroller from the matrix's current
 * translation within computed bounds, then moving the matrix by each step's change in scroller
 * position. The constructor sets FLING mode, and run reposts itself through postRunnable while
 * computeScrollOffset reports progress. Once the scroller is finished, run drops it and stops, and
 * cancelFling forces that state and sets NONE mode.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.Matrix;

/**
 * A Runnable which performs a fling on this TouchImageView. Once posted, it
 * reposts itself until the fling is complete, or cancelFling() is called.
 * Before sending another fling request, any previous FlingRunnable must have
 * its cancelFling() method called.
 *
 */
class FlingRunnable implements Runnable {

	final TouchImageView view;
	FlingScroller scroller;
	int lastX;
	int lastY;

	FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
		this.view = view;
		this.view.setTouchMode(TouchMode.FLING);
		this.scroller = new FlingScroller(view, view.context);
		this.view.matrix.getValues(this.view.matrixValues);
		int startX = (int) this.view.matrixValues[Matrix.MTRANS_X];
		int startY = (int) this.view.matrixValues[Matrix.MTRANS_Y];
		// When the image is wider than the view, X may range from viewWidth minus imageWidth up to
		// 0; e.g. view 1080 and image 2160 give -1080..0. A narrower image pins both bounds to
		// startX, so it does not move horizontally.
		int minX, maxX, minY, maxY;
		if (this.view.getImageWidth() > this.view.viewWidth) {
			minX = this.view.viewWidth - (int) this.view.getImageWidth();
			maxX = 0;
		} else {
			maxX = minX = startX;
		}
		if (this.view.getImageHeight() > this.view.viewHeight) {
			minY = this.view.viewHeight - (int) this.view.getImageHeight();
			maxY = 0;
		} else {
			maxY = minY = startY;
		}
		this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
				minY, maxY);
		this.lastX = startX;
		this.lastY = startY;
	}

	public void cancelFling() {
		// After run has set scroller to null, cancelling does nothing, and the touch mode is left
		// as it is.
		if (this.scroller != null) {
			this.view.setTouchMode(TouchMode.NONE);
			this.scroller.forceFinished(true);
		}
	}

	@Override
	public void run() {
		if (this.view.matrixChangedListener != null) {
			this.view.matrixChangedListener.onMatrixChanged();
		}
		if (this.scroller.isFinished()) {
			this.scroller = null;
			return;
		}
		if (this.scroller.computeScrollOffset()) {
			int newX = this.scroller.getCurrX();
			int newY = this.scroller.getCurrY();
			// Only the change since the previous step is applied, because postTranslate adds to
			// the current matrix rather than setting an absolute position.
			int transX = newX - this.lastX;
			int transY = newY - this.lastY;
			this.lastX = newX;
			this.lastY = newY;
			this.view.matrix.postTranslate(transX, transY);
			this.view.fixTrans();
			this.view.setImageMatrix(this.view.matrix);
			this.view.postRunnable(this);
		}
	}
}
