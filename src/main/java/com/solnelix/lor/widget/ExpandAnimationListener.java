/*
 * Tracks the animating flag on an ExpandableTextView through an ExpandAnimation and, when it ends,
 * notifies the collapse or expand listener depending on the view's expanded flag at that moment.
 */
package com.solnelix.lor.widget;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandableTextView textView;

    ExpandAnimationListener(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    public void onAnimationEnd(Animation animation) {
        this.textView.animating = false;
        // Expanded is read at the end, not at construction, so the view must hold its new state by
        // then or the wrong listener fires.
        if (!this.textView.expanded) {
            this.textView.setMaxLines(this.textView.maxLines);
            this.textView.notifyCollapseListener();
            return;
        }
        this.textView.notifyExpandListener();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.textView.animating = true;
    }
}
