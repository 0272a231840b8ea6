/*
 * Scroller that scales every startScroll duration by a settable factor, truncating the product to
 * int. With factor 2, a 250 ms request runs for 500 ms; the default factor of 1.0 leaves it
 * unchanged.
 */
package com.solnelix.lor.bannar;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FactorScroller extends Scroller
{

    private double durationFactor;

    public FactorScroller(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
        durationFactor = 1.0;
    }

    public void setDurationFactor(double factor)
    {
        durationFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }

}
