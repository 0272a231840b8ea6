/*
 * Draws a progress line, the percentage text at the end of its filled part, and the rest of the
 * line in grey after the text. The text's width is set aside first so the text always fits.
 * setProgress clamps to 0 to 100 and redraws. onMeasure takes the full given width and a height of
 * one and a half text sizes plus padding.
 */
package com.solnelix.lor.widget.libNumberProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar with the percentage written at the end of its filled part; progress 0 to 100.
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are given in dp and scaled by the display density here.
        float density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFF1976D2);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(0xFFCCCCCC);
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(0xFF1976D2);
        textPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 12 dp and density 2 the text is 24 px, so the wanted height is 36 px plus padding.
        // resolveSize then applies the parent's exact or at-most limit.
        int height = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // For example, a width of 400 with no padding and 40 px of text leaves 360 usable, so 50%
        // ends the filled line at 180 and the text runs to 220.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float cy = getHeight() / 2f;
        float reachedEnd = getPaddingLeft() + usable * progress / 100f;
        canvas.drawLine(getPaddingLeft(), cy, reachedEnd, cy, reachedPaint);
        // The text starts where the filled line ends. Subtracting half of descent plus ascent
        // centres the glyphs vertically on the line.
        canvas.drawText(text, reachedEnd, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        // The grey part begins after the text, so the text sits in a gap between the two lines.
        canvas.drawLine(reachedEnd + textWidth, cy, getWidth() - getPaddingRight(), cy, unreachedPaint);
    }
}
