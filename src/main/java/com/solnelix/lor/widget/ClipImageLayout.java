/*
 * Hosts an ImageView drawn through one Matrix that onLayout, pinch scaling and one-finger dragging
 * all change, and shades the area outside a centred square inset 20dp from the shorter side. The
 * first layout with a drawable fits the picture to cover the square; after that only gestures move
 * it. getClippedBitmap redraws the ImageView alone into a square bitmap, so the result is what the
 * square shows, without the shade.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Crop frame: the picture can be dragged and pinched under a centred square, and
 * getClippedBitmap gives what the square covers.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final Paint shadePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private final int horizontalPadding;
    private float lastX;
    private float lastY;
    private boolean fitted;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) (20 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0xAA000000);
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the pinch focus keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Example: a 360x640 view at density 2 has 40px padding, so the square is 280px.
     */
    private int side() {
        return Math.min(getWidth(), getHeight()) - 2 * horizontalPadding;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Drawable d = imageView.getDrawable();
        // fitted makes this happen once; a drawable set after the fit keeps the current matrix.
        if (!fitted && d != null && getWidth() > 0) {
            // the picture starts just covering the square, centred
            fitted = true;
            // The larger ratio makes the picture cover the square: an 800x600 picture and a 280
            // square give max(0.35, 0.467) = 0.467, about 373x280, offset by about (-6.7, 180) in
            // a 360x640 view.
            float scale = Math.max((float) side() / d.getIntrinsicWidth(),
                    (float) side() / d.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
            imageView.setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            // Dragging counts only while one finger is down; two-finger moves are left to the
            // scale detector.
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            imageView.setImageMatrix(matrix);
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When one of two fingers lifts, the drag anchor moves to the finger that stays, so
            // the next move does not jump.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // shade everything outside the square
        int side = side();
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        Path shade = new Path();
        // With EVEN_ODD the square, inside both rectangles, is left unfilled, and only the frame
        // around it is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(left, top, left + side, top + side, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
    }

    public Bitmap getClippedBitmap() {
        int side = side();
        // Needs a laid-out view: before layout the side is negative and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Black fills any part of the square the picture does not reach.
        canvas.drawColor(Color.BLACK);
        canvas.translate(-(getWidth() - side) / 2f, -(getHeight() - side) / 2f);
        imageView.draw(canvas);
        return bitmap;
    }
}
