// Stand-in for shizhefei ViewPagerIndicator's OnTransitionTextListener: tab text colour and size (sp), selected and not.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {

    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;
    private boolean colorSet;
    private boolean sizeSet;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        colorSet = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        sizeSet = true;
        return this;
    }

    /** Gives a tab that is a TextView the selected or unselected colour and size. */
    public void apply(View tab, boolean selected) {
        if (!(tab instanceof TextView)) {
            return;
        }
        TextView text = (TextView) tab;
        if (colorSet) {
            text.setTextColor(selected ? selectColor : unSelectColor);
        }
        if (sizeSet) {
            text.setTextSize(selected ? selectSize : unSelectSize);
        }
    }
}
