/*
 * Sets up a height-change animation for an ExpandableTextView. The constructor takes the start
 * height and the signed change toward the other state from the view's current expanded flag, uses
 * the view's duration, and attaches a listener that completes the change when the animation ends.
 */
package com.solnelix.lor.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    final ExpandableTextView textView;
    private final int startLines;
    private final int lineDelta;

    public ExpandAnimation(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
        if (expandableTextView.expanded) {
            this.startLines = expandableTextView.expandedHeight;
            // Collapsing gives a negative delta: for example, expanded 300 and collapsed 120 gives
            // a start of 300 and a delta of -180.
            this.lineDelta = (expandableTextView.collapsedHeight - this.startLines);
        } else {
            this.startLines = expandableTextView.collapsedHeight;
            this.lineDelta = (expandableTextView.expandedHeight - this.startLines);
            // Before expanding, the line limit is lifted so the full text can lay out. The end
            // listener puts the limit back only after a collapse.
            expandableTextView.setMaxLines(Integer.MAX_VALUE);
        }
        setDuration(expandableTextView.animationDuration);
        setAnimationListener(new ExpandAnimationListener(expandableTextView));
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    }
}
