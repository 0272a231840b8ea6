/*
 * Wraps either a Scroller, on API levels below 9, or an OverScroller, choosing once in the
 * constructor, and forwards each scrolling call to whichever one was created. FlingRunnable uses
 * it to start a fling, advance it step by step, read the current position and stop it early.
 */
package com.solnelix.lor.photoalbum;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * This class emulates the functionality of a Scroller and uses OverScroller
 * under the hood, while at the same time, having standard Scroller
 * functionality available for older APIs.
 *
 */
@TargetApi(9)
class FlingScroller {

	final TouchImageView view;
	/**
	 * Fixed at construction; it selects which scroller field is set, and the other stays null for
	 * the object's lifetime.
	 */
	boolean useLegacy;
	OverScroller overScroller;
	Scroller scroller;

	public FlingScroller(TouchImageView view, Context context) {
		this.view = view;
		if (Build.VERSION.SDK_INT < 9) {
			useLegacy = true;
			scroller = new Scroller(context);
		} else {
			useLegacy = false;
			overScroller = new OverScroller(context);
		}
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		if (useLegacy) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
		} else {
			overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
		}
	}

	public void forceFinished(boolean finished) {
		if (useLegacy) {
			scroller.forceFinished(finished);
		} else {
			overScroller.forceFinished(finished);
		}
	}

	public boolean isFinished() {
		return useLegacy ? scroller.isFinished() : overScroller.isFinished();
	}

	/**
	 * Returns true while the animation still has a position to report; FlingRunnable stops
	 * reposting itself once this returns false.
	 */
	public boolean computeScrollOffset() {
		if (useLegacy) {
			return scroller.computeScrollOffset();
		} else {
			overScroller.computeScrollOffset();
			return overScroller.computeScrollOffset();
		}
	}

	public int getCurrX() {
		return useLegacy ? scroller.getCurrX() : overScroller.getCurrX();
	}

	public int getCurrY() {
		return useLegacy ? scroller.getCurrY() : overScroller.getCurrY();
	}
}
