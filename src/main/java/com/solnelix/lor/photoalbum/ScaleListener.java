/*
 * Connects pinch gestures to a TouchImageView. Starting a pinch sets ZOOM mode, and each scale
 * step zooms around the gesture's focus point and notifies the matrix listener. Ending sets NONE
 * mode and corrects any zoom left outside the limits.
 */
package com.solnelix.lor.photoalbum;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final TouchImageView view;

	ScaleListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		this.view.setTouchMode(TouchMode.ZOOM);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		this.view.applyZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
		if (this.view.matrixChangedListener != null) {
			this.view.matrixChangedListener.onMatrixChanged();
		}
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		this.view.setTouchMode(TouchMode.NONE);
		// If the pinch ends outside minZoom..maxZoom, a ZoomAnimator eases it back to the nearer
		// limit around the view's center; e.g. with max 3, a curZoom of 3.4 animates to 3.
		float animateToZoom = this.view.curZoom;
		boolean animateToZoomBoundary = false;
		if (this.view.curZoom > this.view.maxZoom) {
			animateToZoom = this.view.maxZoom;
			animateToZoomBoundary = true;

		} else if (this.view.curZoom < this.view.minZoom) {
			animateToZoom = this.view.minZoom;
			animateToZoomBoundary = true;

		}

		if (animateToZoomBoundary) {
			ZoomAnimator animator = new ZoomAnimator(this.view, animateToZoom, this.view.viewWidth / 2,
					this.view.viewHeight / 2, true);
			this.view.postRunnable(animator);
		}
	}
}
