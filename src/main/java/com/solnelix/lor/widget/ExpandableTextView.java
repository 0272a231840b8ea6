/*
 * A TextView that shows either its full text or only its first maxLines lines, and switches
 * between the two with or without an animation. Each constructor reads the starting state and the
 * line limit from XML attributes. expand, collapse, switchState and toggle then change the state
 * in one of two ways: they set the max lines directly, or they start an ExpandAnimation on this
 * view. The first onMeasure records both the full and the limited height in package-visible fields
 * and reports the one that matches the state. While animating is true, expand and collapse return
 * without doing anything.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solnelix.lor.R;

public class ExpandableTextView extends TextView {
    /**
     * Read from styleable index 0 when the view is built; true means the view starts showing every
     * line.
     */
    boolean expanded = false;
    /**
     * Line limit used while collapsed; it comes from styleable index 1 and defaults to 3.
     */
    int maxLines = 3;
    int viewWidth;
    int expandedHeight;
    int collapsedHeight;
    long animationDuration = 400l;
    /**
     * Set when an animated expand or collapse starts. While it is true, both calls are ignored and
     * onMeasure skips its recompute branch.
     */
    boolean animating;
    /**
     * False until the first onMeasure has captured both heights.
     */
    private boolean measured;
    private OnExpandEventListener expandListener;
    private OnExpandListener collapseListener;

    public ExpandableTextView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {

        // Attributes are read by position, so the styleable's attribute order must be expanded
        // flag first, then line limit. The TypedArray must not be used after recycle.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        expanded = a.getBoolean(0, false);
        maxLines = a.getInteger(1, 3);
        a.recycle();
    }

    final void notifyExpandListener() {
        if (expandListener != null) {
            expandListener.onExpandEvent(this);
        }
    }

    final void notifyCollapseListener() {
        if (collapseListener != null) {
            collapseListener.onExpandStateChanged(this);
        }
    }

    /**
     * Chosen by the current flag alone: an expanded view collapses, anything else expands.
     */
    public void switchState(boolean animate) {
        if (expanded) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Always takes the animated path.
     */
    public void toggle() {
        switchState(true);
    }

    public void expand(boolean animate) {
        if (animating) {
            return;
        }

        // On the animated path, changing the line limit is left to ExpandAnimation. The immediate
        // path lifts the limit and notifies the expand listener at once.
        if (animate) {
            animating = true;
            startAnimation(new ExpandAnimation(this));
        } else {
            setMaxLines(Integer.MAX_VALUE);
            notifyExpandListener();
        }
        // Set even on the animated path before the animation finishes, so isExpanded and
        // switchState already see the new state.
        expanded = true;
    }

    public void collapse(boolean animate) {
        if (animating) {
            return;
        }

        if (animate) {
            animating = true;
            startAnimation(new ExpandAnimation(this));
        } else {
            setMaxLines(maxLines);
            notifyCollapseListener();
        }
        expanded = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!measured) {
            // first pass: remember the full height, then measure again with the line limit
            viewWidth = getMeasuredWidth();
            expandedHeight = getMeasuredHeight();
            // The line limit is applied for the second measure and lifted again when expanded is
            // true.
            setMaxLines(maxLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            collapsedHeight = getMeasuredHeight();
            // Both heights are already stored, so the limit can be lifted again for a view that
            // starts expanded.
            if (expanded) {
                setMaxLines(Integer.MAX_VALUE);
            }
            measured = true;
            setMeasuredDimension(viewWidth, expanded ? expandedHeight : collapsedHeight);
        } else if (getTag(R.id.expand_collapse_toggling) != null && !animating) {
            // recompute both heights from the line metrics after the text changed
            setTag(R.id.expand_collapse_toggling, null);
            viewWidth = getMeasuredWidth();
            final int lineHeight = getLineHeight();
            final int expandedLineCount = getLineCount();
            // Estimated from line metrics rather than by remeasuring. For example, 10 lines of 40
            // px give 401, and maxLines 3 gives 121; both values get the extra 1 px.
            expandedHeight = expandedLineCount * lineHeight + 1;
            collapsedHeight = maxLines * lineHeight + 1;
            setMeasuredDimension(viewWidth, expanded ? expandedHeight : collapsedHeight);
        }
    }
}
