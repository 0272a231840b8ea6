package com.solnelix.lor.widget;

/**
 * Keyboard states reported by KeyboardListenLinearLayout: -1 first layout, -3 shown, -2 hidden.
 */
public interface KeyboardListener {
    void onKeyboardStateChanged(int state);
}
