/*
 * Holds the values for one action sheet row, each set once at construction: the owning sheet, the
 * label, its colour and the tap listener.
 */
package com.solnelix.lor.widget;

/**
 * One ActionSheetDialog item: its text, colour and click listener.
 */
class SheetItem {
    final ActionSheetDialog dialog;
    final String text;
    final ActionSheetColor color;
    final ActionListener2 listener;

    SheetItem(ActionSheetDialog dialog, String text, ActionSheetColor color,
              ActionListener2 listener) {
        this.dialog = dialog;
        this.text = text;
        this.color = color;
        this.listener = listener;
    }
}
