package com.solnelix.lor.widget;

/**
 * Text colours of ActionSheetDialog items, as strings for Color.parseColor.
 */
public enum ActionSheetColor {
    Blue("#037BFF");

    private final String value;

    ActionSheetColor(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
