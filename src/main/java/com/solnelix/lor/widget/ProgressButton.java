/*
 * Paints a partly transparent rectangle across the button in proportion to a 0 to 1 progress and
 * shows the percentage as the button text.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose background fills from the left as an upload goes on; setProgress takes 0 to 1.
 */
public class ProgressButton extends Button {

    private final Paint progressPaint = new Paint();
    private float progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0x551976D2);
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped. The cast truncates, so 0.456 shows as 45%.
        this.progress = Math.max(0f, Math.min(1f, progress));
        setText((int) (this.progress * 100) + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painted before super.onDraw so the label text is drawn over the fill.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
        super.onDraw(canvas);
    }
}
