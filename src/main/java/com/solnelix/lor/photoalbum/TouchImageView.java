package com.solnelix.lor.photoalbum;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be pinched or double-tapped between minZoom and maxZoom, dragged
 * and flung. Zoom 1 fits the whole picture into the view, centred; the picture never leaves a gap
 * at an edge it could cover.
 */
public class TouchImageView extends ImageView {

	Context context;
	Matrix matrix = new Matrix();
	float[] matrixValues = new float[9];
	float curZoom = 1f;
	float minZoom = 1f;
	float maxZoom = 3f;
	int viewWidth;
	int viewHeight;
	TouchMode touchMode = TouchMode.NONE;
	FlingRunnable flingRunnable;
	GestureDetector gestureDetector;
	ScaleGestureDetector scaleDetector;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	OnTouchListener userTouchListener;
	OnMatrixChangedListener matrixChangedListener;
	/** Size of the picture at zoom 1. */
	private float fitWidth;
	private float fitHeight;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		setScaleType(ScaleType.MATRIX);
		super.setOnTouchListener(new ImageTouchListener(this));
	}

	/** The given listener sees every touch after the view has handled it. */
	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		userTouchListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImageToView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		fitImageToView();
	}

	/** Back to zoom 1: the whole picture fitted and centred. */
	private void fitImageToView() {
		Drawable drawable = getDrawable();
		// also called from ImageView's constructor, before the fields are set
		if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
			return;
		}
		float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
				(float) viewHeight / drawable.getIntrinsicHeight());
		fitWidth = drawable.getIntrinsicWidth() * scale;
		fitHeight = drawable.getIntrinsicHeight() * scale;
		curZoom = 1f;
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
		setImageMatrix(matrix);
	}

	void setTouchMode(TouchMode mode) {
		touchMode = mode;
	}

	void postRunnable(Runnable runnable) {
		postOnAnimation(runnable);
	}

	float getImageWidth() {
		return fitWidth * curZoom;
	}

	float getImageHeight() {
		return fitHeight * curZoom;
	}

	/**
	 * Scales by deltaScale around the focus. The result stays within minZoom..maxZoom, or within
	 * three quarters of minZoom..five quarters of maxZoom while stretching is allowed.
	 */
	void applyZoom(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
		float lower = stretchImageToSuper ? minZoom * 0.75f : minZoom;
		float upper = stretchImageToSuper ? maxZoom * 1.25f : maxZoom;
		float origZoom = curZoom;
		curZoom *= deltaScale;
		if (curZoom > upper) {
			curZoom = upper;
		} else if (curZoom < lower) {
			curZoom = lower;
		}
		float factor = curZoom / origZoom;
		matrix.postScale(factor, factor, focusX, focusY);
		fixScale();
	}

	/** Centres the picture on each axis where it is smaller than the view, then fixTrans. */
	void fixScale() {
		matrix.getValues(matrixValues);
		if (getImageWidth() < viewWidth) {
			matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
		}
		if (getImageHeight() < viewHeight) {
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
		}
		matrix.setValues(matrixValues);
		fixTrans();
	}

	/** Moves the picture back so no edge it could cover is left uncovered. */
	void fixTrans() {
		matrix.getValues(matrixValues);
		float fixX = fixOffset(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float fixY = fixOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	private float fixOffset(float trans, float viewSize, float contentSize) {
		float min;
		float max;
		if (contentSize <= viewSize) {
			min = 0;
			max = viewSize - contentSize;
		} else {
			min = viewSize - contentSize;
			max = 0;
		}
		if (trans < min) {
			return min - trans;
		}
		if (trans > max) {
			return max - trans;
		}
		return 0;
	}

	/** A drag moves an axis only where the picture is larger than the view. */
	float clampTranslation(float delta, int viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	/** View point to picture pixel; with clip the result stays inside the picture. */
	PointF transformCoordTouchToBitmap(float x, float y, boolean clip) {
		matrix.getValues(matrixValues);
		Drawable drawable = getDrawable();
		float origW = drawable == null ? 0 : drawable.getIntrinsicWidth();
		float origH = drawable == null ? 0 : drawable.getIntrinsicHeight();
		float finalX = getImageWidth() == 0 ? 0
				: (x - matrixValues[Matrix.MTRANS_X]) * origW / getImageWidth();
		float finalY = getImageHeight() == 0 ? 0
				: (y - matrixValues[Matrix.MTRANS_Y]) * origH / getImageHeight();
		if (clip) {
			finalX = Math.min(Math.max(finalX, 0), origW);
			finalY = Math.min(Math.max(finalY, 0), origH);
		}
		return new PointF(finalX, finalY);
	}

	/** Picture pixel to view point. */
	PointF transformCoordBitmapToTouch(float bx, float by) {
		matrix.getValues(matrixValues);
		Drawable drawable = getDrawable();
		float origW = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
		float origH = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
		return new PointF(matrixValues[Matrix.MTRANS_X] + getImageWidth() * bx / origW,
				matrixValues[Matrix.MTRANS_Y] + getImageHeight() * by / origH);
	}

	/**
	 * Whether the picture can still pan horizontally; a negative direction asks about its left
	 * part, a positive one about its right part.
	 */
	public boolean canScroll(int direction) {
		matrix.getValues(matrixValues);
		float x = matrixValues[Matrix.MTRANS_X];
		if (getImageWidth() <= viewWidth) {
			return false;
		}
		if (direction < 0) {
			return x < -1;
		}
		return x + getImageWidth() > viewWidth + 1;
	}
}
