/*
 * On a tap, maps the touch to a text offset and looks for a ClickableSpan there; other touch
 * actions go to LinkMovementMethod. A link fires on ACTION_UP and sets the view's linkClicked flag
 * when the view is a LinkClickTextView; a miss returns false, so the view handles the touch
 * itself.
 */
package com.solnelix.lor.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Runs the ClickableSpan under a tap. A LinkClickTextView learns that the tap hit a link, so
 * the tap is not also taken as a click on the whole row.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * One shared instance, created lazily on first request.
     */
    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Converts view coordinates into layout coordinates by removing padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // ACTION_DOWN on a link also returns true, which keeps the gesture coming to this method
        // until ACTION_UP.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        if (widget instanceof LinkClickTextView) {
            ((LinkClickTextView) widget).linkClicked = true;
        }
        return true;
    }
}
