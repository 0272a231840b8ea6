package com.solnelix.lor.widget;

/**
 * Called when an ActionSheetDialog is closed through its cancel button.
 */
public interface ActionListener {
    void onAction();
}
