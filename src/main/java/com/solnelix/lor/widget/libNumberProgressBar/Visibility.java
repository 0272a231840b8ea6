/*
 * Two-value enum naming a shown or a hidden state.
 */
package com.solnelix.lor.widget.libNumberProgressBar;

public enum Visibility {
    Visible,
    Invisible
}
