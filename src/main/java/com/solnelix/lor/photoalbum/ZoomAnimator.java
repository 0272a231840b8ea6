/*
 * Animates a TouchImageView's zoom from its current level to a target over 500 ms while sliding
 * the focus point toward the view's center. The constructor sets ANIMATE_ZOOM mode and converts
 * the touch focus into bitmap coordinates. Each run computes eased progress, applies a relative
 * zoom step, translates, fixes scale, updates the image and notifies the matrix listener. It
 * reposts itself until progress reaches 1, then sets NONE mode.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A simple zoom + pan animator class for TouchImageView.
 *
 */
class ZoomAnimator implements Runnable {

	final TouchImageView view;
	private final AccelerateDecelerateInterpolator interpolator;
	private final long startTime;
	private final float startZoom;
	private final float targetZoom;
	private final float focusX;
	private final float focusY;
	private final PointF startPoint;
	private final PointF endPoint;
	private final boolean stretchImageToSuper;
	private final static float zoomTimeMsec = 500.0f;

	ZoomAnimator(TouchImageView view, float targetZoom, float focusX, float focusY,
			boolean stretchImageToSuper) {
		this.view = view;
		this.interpolator = new AccelerateDecelerateInterpolator();
		this.view.setTouchMode(TouchMode.ANIMATE_ZOOM);
		this.startTime = System.currentTimeMillis();
		this.startZoom = this.view.curZoom;
		this.targetZoom = targetZoom;
		this.stretchImageToSuper = stretchImageToSuper;
		// Keeping the focus in bitmap coordinates lets each frame find where that point now lies
		// on screen after zooming.
		PointF coordinates = this.view.transformCoordTouchToBitmap(focusX, focusY, false);
		this.focusX = coordinates.x;
		this.focusY = coordinates.y;
		this.startPoint = this.view.transformCoordBitmapToTouch(coordinates.x, coordinates.y);
		this.endPoint = new PointF(this.view.viewWidth / 2, this.view.viewHeight / 2);
	}

	private float getInterpolatedTime() {
		// Elapsed time is capped at 1, so a late frame lands exactly on the target; e.g. after 250
		// ms the raw value 0.5 stays 0.5 on the accelerate-decelerate curve.
		float t = Math.min(1f, (System.currentTimeMillis() - startTime) / zoomTimeMsec);
		return interpolator.getInterpolation(t);
	}

	private void translateImage(float t) {
		// The target point moves linearly in t from the start point to the view's center, and the
		// matrix shifts by the gap between that target and where the focus currently maps.
		float targetX = startPoint.x + (endPoint.x - startPoint.x) * t;
		float targetY = startPoint.y + (endPoint.y - startPoint.y) * t;
		PointF curr = this.view.transformCoordBitmapToTouch(focusX, focusY);
		this.view.matrix.postTranslate(targetX - curr.x, targetY - curr.y);
	}

	/**
	 * Returns a ratio to the current zoom, the same relative form ScaleListener passes to
	 * applyZoom; e.g. start 1, target 3 and t 0.5 give 2, and with curZoom 1.5 the ratio is about
	 * 1.33.
	 */
	private double computeZoom(float t) {
		float target = this.startZoom + (this.targetZoom - this.startZoom) * t;
		double zoom = (double) target / this.view.curZoom;
		return zoom;
	}

	@Override
	public void run() {
		float t = getInterpolatedTime();
		double zoom = computeZoom(t);
		this.view.applyZoom(zoom, focusX, focusY, stretchImageToSuper);
		translateImage(t);
		this.view.fixScale();
		this.view.setImageMatrix(this.view.matrix);
		if (this.view.matrixChangedListener != null) {
			this.view.matrixChangedListener.onMatrixChanged();
		}
		// Progress below 1 means time remains, so the animator runs again on a later frame.
		if (t < 1f) {
			this.view.postRunnable(this);
		} else {
			this.view.setTouchMode(TouchMode.NONE);
		}
	}
}
