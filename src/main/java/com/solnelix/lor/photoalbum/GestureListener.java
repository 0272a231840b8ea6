/*
 * Turns detected gestures on a TouchImageView into view actions. Single taps and double-tap events
 * go to the view's doubleTapListener when one is set. A fling replaces any running FlingRunnable
 * with a new one, and a double tap in NONE mode posts a ZoomAnimator.
 */
package com.solnelix.lor.photoalbum;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final TouchImageView view;

	GestureListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onSingleTapConfirmed (MotionEvent e) {
		// With no doubleTapListener set, a confirmed single tap becomes a normal click through
		// performClick.
		return this.view.doubleTapListener != null ? this.view.doubleTapListener.onSingleTapConfirmed(e) : this.view.performClick();
	}

	@Override
	public void onLongPress(MotionEvent e) {
		this.view.performLongClick();
	}

	@Override
	public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX,
							float velocityY) {
		if (this.view.flingRunnable != null) {
			this.view.flingRunnable.cancelFling();
		}
		// The old runnable is cancelled first; otherwise it would keep reposting itself and both
		// would move the same matrix.
		this.view.flingRunnable = new FlingRunnable(this.view, (int) velocityX, (int) velocityY);
		this.view.postRunnable(this.view.flingRunnable);
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;
		if (this.view.doubleTapListener != null) {
			consumed = this.view.doubleTapListener.onDoubleTap(e);
		}

		if (this.view.touchMode == TouchMode.NONE) {
			// At exactly minZoom the target is maxZoom, and at any other zoom it is minZoom; e.g.
			// with min 1 and max 3, curZoom 1.5 animates back to 1.
			float targetZoom = (this.view.curZoom == this.view.minZoom) ? this.view.maxZoom : this.view.minZoom;
			ZoomAnimator animator = new ZoomAnimator(this.view, targetZoom, e.getX(), e.getY(), false);
			this.view.postRunnable(animator);
			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return this.view.doubleTapListener != null ? this.view.doubleTapListener.onDoubleTapEvent(e) : false;
	}

}
