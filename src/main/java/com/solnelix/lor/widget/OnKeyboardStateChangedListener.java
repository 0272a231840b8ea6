package com.solnelix.lor.widget;

/**
 * The name some screens import for KeyboardStateListener.
 */
public interface OnKeyboardStateChangedListener extends KeyboardStateListener {
}
