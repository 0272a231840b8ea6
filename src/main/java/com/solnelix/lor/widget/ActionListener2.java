package com.solnelix.lor.widget;

/**
 * Called when an ActionSheetDialog item is tapped, with the item's 1-based index.
 */
public interface ActionListener2 {
    void onAction(int position);
}
