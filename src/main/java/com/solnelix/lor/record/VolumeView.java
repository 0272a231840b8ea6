/*
 * Draws a horizontal level bar whose filled width is volume divided by maxVolume. setMaxVolume
 * should be called first, since setVolume clamps against it before invalidating. onDraw fills a
 * rectangle inset by 3 pixels: solid green up to a third of the maximum, and beyond that a
 * gradient starting at green that adds yellow, then red. onMeasure records the width and height
 * that onDraw uses.
 */
package com.solnelix.lor.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class VolumeView extends View {
	private Paint paint;
	private int viewWidth;
	private int viewHeight;
	private float maxVolume;
	private float volume;
	/**
	 * Opaque ARGB green, yellow and red, in the order the gradient uses them.
	 */
	private final static int[] colors = { 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};

	public VolumeView(Context context) {
		super(context);
		init(context);
	}

	public VolumeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VolumeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private int dpToPx(int dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds half away from zero: 15dp at density 2.75 gives 41.25 + 0.5 = 41.75, truncated to
		// 41.
		return (int) (dp * density + 0.5f * (dp >= 0 ? 1 : -1));
	}

	private void init(Context context) {

	}

	public void setMaxVolume(float maxVolume) {
		this.maxVolume = maxVolume;
	}

	public void setVolume(float volume) {
		// Only the upper bound is clamped; values above maxVolume draw as a full bar.
		this.volume = volume > maxVolume ? maxVolume : volume;

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setAntiAlias(true);
		// For volume 50 and maxVolume 100 the percent is 0.5, so the fill ends at (viewWidth - 3)
		// * 0.5.
		float percent = volume / maxVolume;
		RectF rectArea = new RectF(3, 3, (viewWidth - 3) * percent,
				viewHeight - 3);

		// Up to a third the bar is solid green; exactly zero uses colour 0, which is fully
		// transparent.
		if (percent <= 1f / 3) {
			if (percent == 0) {
				paint.setColor(0);
			} else
				paint.setColor(colors[0]);
		} else {
			// 渐变颜色相关
			int[] colorRange;
			float[] colorStop;
			// Up to two thirds the gradient runs green to yellow; above that it runs green,
			// yellow, red.
			if (percent <= 2f / 3)
				colorRange = new int[2];
			else
				colorRange = new int[3];
			System.arraycopy(colors, 0, colorRange, 0, colorRange.length);
			colorStop = new float[colorRange.length];

			if (colorRange.length == 2) {
				colorStop[0] = 0;
				colorStop[1] = 1 - colorStop[0];
			} else {
				colorStop[0] = 0;
				colorStop[1] = maxVolume / 3 / volume;
				colorStop[2] = 1 - colorStop[0] * 2;
			}
			colorStop[colorStop.length - 1] = 1;

			// Positions are passed as null, so the colours are spaced evenly across the filled
			// width only, stretching as the bar grows.
			LinearGradient gradient = new LinearGradient(3, 3, (viewWidth - 3)
					* percent, viewHeight - 3, colorRange, null,
					Shader.TileMode.MIRROR);
			paint.setShader(gradient);
		}
		canvas.drawRect(rectArea, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = 0;
		int measuredHeight = 0;
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		int specMode2 = MeasureSpec.getMode(heightMeasureSpec);
		int specSize2 = MeasureSpec.getSize(heightMeasureSpec);
		// Width follows the spec for EXACTLY and AT_MOST and is 0 when UNSPECIFIED; height
		// defaults to 15dp unless the spec is EXACTLY.
		if (specMode == MeasureSpec.EXACTLY
				|| specMode == MeasureSpec.AT_MOST) {
			measuredWidth = specSize;
		}
		if (specMode2 == MeasureSpec.AT_MOST
				|| specMode2 == MeasureSpec.UNSPECIFIED) {
			measuredHeight = dpToPx(15);
		} else {
			measuredHeight = specSize2;
		}
		viewWidth = measuredWidth;
		viewHeight = measuredHeight;
		this.setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
