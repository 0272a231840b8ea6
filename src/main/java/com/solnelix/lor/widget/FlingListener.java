package com.solnelix.lor.widget;

/**
 * Told of the list's fling velocity when XScrollView hands a fling to its footer.
 */
public interface FlingListener {
    void onFling(int velocity);
}
