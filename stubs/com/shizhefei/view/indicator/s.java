// Stand-in for shizhefei ViewPagerIndicator's OnIndicatorPageChangeListener (short name s): a(previous, current) on a page change.
package com.shizhefei.view.indicator;

public interface s {
    void a(int preItem, int currentItem);
}
