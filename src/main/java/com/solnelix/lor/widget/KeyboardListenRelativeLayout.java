/*
 * A RelativeLayout that detects the soft keyboard from layout height. It treats its largest seen
 * bottom as the full height, reports any smaller bottom as the keyboard shown, and reports a
 * return to the full height as hidden, by integer codes sent to a KeyboardStateListener.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {

    private KeyboardStateListener keyboardListener;
    /**
     * Highest bottom seen across layouts; it never decreases.
     */
    private int maxHeight;

    private boolean initialized = false;
    private boolean keyboardShown = false;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardStateListener listener) {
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
                // A listener attached after the first layout never receives -1.
                keyboardListener.onKeyboardStateChanged(-1);
            }
        } else {
            maxHeight = maxHeight < bottom ? bottom : maxHeight;
        }

        // Repeats on each layout pass for as long as the height stays reduced.
        if (initialized && maxHeight > bottom) {
            keyboardShown = true;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(-3);
            }
        }

        // Needs a prior shrink, so restoring the full height reports -2 just once.
        if (initialized && keyboardShown && maxHeight == bottom) {
            keyboardShown = false;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(-2);
            }
        }

    }
}
