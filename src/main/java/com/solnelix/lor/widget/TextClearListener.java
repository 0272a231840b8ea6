/*
 * Callback interface with one notification that the text was cleared.
 */
package com.solnelix.lor.widget;

public abstract interface TextClearListener {
    public abstract void onTextCleared();
}
