package com.solnelix.lor.widget;

/**
 * Keyboard states reported by KeyboardListenRelativeLayout: -1 first layout, -3 shown, -2 hidden.
 */
public interface KeyboardStateListener {
    void onKeyboardStateChanged(int state);
}
