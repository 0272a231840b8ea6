/*
 * Handles every raw touch on a TouchImageView. It feeds the event to the gesture and scale
 * detectors first, then, in NONE, DRAG or FLING mode, drags the image by the finger's movement.
 * After each event it applies the matrix to the view, notifies the user touch listener and the
 * matrix listener, and returns true so the view keeps receiving the gesture.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
	final TouchImageView view;
	/**
	 * The previous touch position during a drag; each move translates the image by the difference
	 * from it.
	 */
	private PointF last;

	ImageTouchListener(TouchImageView view) {
		this.view = view;
		this.last = new PointF();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		this.view.gestureDetector.onTouchEvent(event);
		this.view.scaleDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());

		if (this.view.touchMode == TouchMode.NONE || this.view.touchMode == TouchMode.DRAG
				|| this.view.touchMode == TouchMode.FLING) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					last.set(curr);
					// A new touch stops any fling in progress before the drag begins.
					if (this.view.flingRunnable != null) {
						this.view.flingRunnable.cancelFling();
					}
					this.view.setTouchMode(TouchMode.DRAG);
					break;

				case MotionEvent.ACTION_MOVE:
					if (this.view.touchMode == TouchMode.DRAG) {
						float deltaX = curr.x - last.x;
						float deltaY = curr.y - last.y;
						// Each delta is limited by clampTranslation against the view and image
						// size before it is applied, and fixTrans then corrects the matrix.
						float fixTransX = this.view.clampTranslation(deltaX, this.view.viewWidth, this.view.getImageWidth());
						float fixTransY = this.view.clampTranslation(deltaY, this.view.viewHeight, this.view.getImageHeight());
						this.view.matrix.postTranslate(fixTransX, fixTransY);
						this.view.fixTrans();
						last.set(curr.x, curr.y);
					}
					break;

				case MotionEvent.ACTION_UP:
				// Lifting any pointer ends the drag.
				case MotionEvent.ACTION_POINTER_UP:
					this.view.setTouchMode(TouchMode.NONE);
					break;
			}
		}

		this.view.setImageMatrix(this.view.matrix);

		if (this.view.userTouchListener != null) {
			this.view.userTouchListener.onTouch(v, event);
		}

		if (this.view.matrixChangedListener != null) {
			this.view.matrixChangedListener.onMatrixChanged();
		}

		return true;
	}
}
