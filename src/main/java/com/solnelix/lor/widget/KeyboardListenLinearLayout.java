/*
 * A LinearLayout that infers the soft keyboard state from changes in its own size. The largest
 * bottom seen is taken as the full height: a smaller bottom is reported as shown, and a return to
 * the full height as hidden. States reach the KeyboardListener as integer codes.
 */
package com.solnelix.lor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KeyboardListenLinearLayout extends LinearLayout {

    private KeyboardListener keyboardListener;
    /**
     * Largest layout bottom seen so far; it only grows.
     */
    private int maxHeight;

    private boolean initialized = false;
    private boolean keyboardShown = false;

    public KeyboardListenLinearLayout(Context context) {
        super(context);
    }
    public KeyboardListenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KeyboardListenLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    // -1: first layout, -3: layout shrank below its largest height, -2: back to the largest height
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!initialized) {
            initialized = true;
            maxHeight = bottom;
            if (keyboardListener != null) {
                // The listener receives -1 only if it was set before the first layout.
                keyboardListener.onKeyboardStateChanged(-1);
            }
        } else {
            maxHeight = maxHeight < bottom ? bottom : maxHeight;
        }

        // Fires on every layout pass while the view is shrunk, not only on the first shrink.
        if (initialized && maxHeight > bottom) {
            keyboardShown = true;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(-3);
            }
        }

        // keyboardShown lets -2 fire once per shrink-and-restore cycle and never before a shrink.
        if (initialized && keyboardShown && maxHeight == bottom) {
            keyboardShown = false;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(-2);
            }
        }

    }
}
