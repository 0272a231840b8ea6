// Stand-in for shizhefei ViewPagerIndicator's ColorBar: a bar of one colour and height (px) under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {

    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** Draws the bar between left and right, resting on bottom. */
    public void draw(Canvas canvas, float left, float right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
