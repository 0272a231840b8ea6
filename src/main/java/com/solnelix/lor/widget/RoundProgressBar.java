/*
 * A view that draws a ring, a progress arc over it and, in the stroke style, the percentage with a
 * hint line underneath. Colours, stroke width, text size, maximum and style come from attributes;
 * setProgress stores the value and schedules a redraw from any thread.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;

public class RoundProgressBar extends View {

	private Paint paint;// 画笔
	private int roundColor;// 轮廓的颜色
	private int roundProgressColor;// 轮廓中进度的颜色
	private int textColor;// 进度百分比文本颜色
	private float textSize;// 进度百分比文本大小
	private float roundWidth;// 轮廓的宽度
	private int max;// 进度的最大值
	private int progress;// 进度值
	private boolean textIsDisplayable;// 进度百分比是否可显示
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		
		// 获取自定义属性，获取value值
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);
		roundColor = mTypedArray.getColor(0, Color.RED); // 获取第一个参数的值，若没有则获取第二个值
		roundProgressColor = mTypedArray.getColor(1, Color.GREEN);
		textColor = mTypedArray.getColor(3, Color.GREEN);
		textSize = mTypedArray.getDimension(4, 15);
		roundWidth = mTypedArray.getDimension(2, 5);
		max = mTypedArray.getInteger(5, 100);
		textIsDisplayable = mTypedArray.getBoolean(6, true);
		// Style 0 draws an open arc with the text, style 1 a filled sector without text.
		style = mTypedArray.getInt(7, 0);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**
		 * 画最外面的大圆环
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		/**
		 * 画进度百分比
		 */
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT); // 设置字体
		// Float division before truncation: progress 50 of max 200 gives 25.
		int percent = (int) (((float) progress / (float) max) * 100);// 中间的进度百分比

		float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

		// Nothing is written at 0 percent, so an idle ring shows no text.
		if (textIsDisplayable && percent != 0 && style == 0) {
			// drawText places its baseline at y, so the percentage sits just above the centre and
			// the hint line one text size below it.
			canvas.drawText(percent + "%", centre- textWidth / 2f, centre, paint); // 画出进度百分比
			paint.setTextSize(MyApp.getInstance().getResources().getDimensionPixelSize(R.dimen.download_hint_text_size));
			canvas.drawText("正在下载伴奏", centre- paint.measureText("正在下载伴奏") / 2f, centre+textSize, paint); // 画出下载提示
		}
		/**
		 * 画圆弧 ，画圆环的进度
		 */
		paint.setStrokeWidth(roundWidth); // 设置圆弧的宽度
		paint.setColor(roundProgressColor); // 设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		switch (style) {
		case 0: // 圆弧扫动的部分为空心风格
			paint.setStyle(Paint.Style.STROKE);
			// Integer maths: 360 * 50 / 200 gives a 90 degree sweep, starting at angle 0, the
			// three o'clock position, and running clockwise.
			canvas.drawArc(oval, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		case 1: // 圆弧为扇形，部分是填充色
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				canvas.drawArc(oval, 0, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		}

	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(int progress) {
		// Negative values are rejected and values above max are clamped to max, so the stored
		// value stays within 0..max.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}
}
