package com.solnelix.lor.widget;

import android.text.method.MovementMethod;

/**
 * Gives the movement method for text with tappable links.
 */
public class LinkMovementFactory {

    public static MovementMethod create() {
        return ClickableMovementMethod.getInstance();
    }
}
