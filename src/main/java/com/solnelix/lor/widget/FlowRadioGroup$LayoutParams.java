/*
 * Layout params for FlowRadioGroup children that treat a missing layout_width or layout_height as
 * wrap content instead of requiring it.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlowRadioGroup$LayoutParams extends LinearLayout.LayoutParams {
    public FlowRadioGroup$LayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowRadioGroup$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setBaseAttributes(TypedArray array, int widthAttr, int heightAttr) {
        if (array.hasValue(widthAttr)) {
            this.width = array.getLayoutDimension(widthAttr, "layout_width");
        } else {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the height branch below uses the same
            // fallback.
            this.width = -2;
        }

        if (array.hasValue(heightAttr)) {
            this.height = array.getLayoutDimension(heightAttr, "layout_height");
        } else {
            this.height = -2;
        }

    }
}
