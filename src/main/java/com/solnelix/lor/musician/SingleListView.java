/*
 * A ListView that logs each down, move and up event as it passes through touch dispatch,
 * interception and its own touch handling. All three methods then return ListView's own result, so
 * scrolling and item clicks behave as in a plain list. Each log entry goes through
 * LogUtil.logError with a tag naming the stage.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.solnelix.lor.utils.LogUtil;

public class SingleListView extends ListView {
	public SingleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SingleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs first for each event that reaches this view. getAction() is compared without masking,
	 * so an action carrying pointer-index bits matches no case and is only passed on to ListView.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.logError("SingleListView: dispatchTouchEvent",
					"ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			LogUtil.logError("SingleListView: dispatchTouchEvent",
					"ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			LogUtil.logError("SingleListView: dispatchTouchEvent", "ACTION_UP");
			break;

		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Called during dispatch to ask whether the list takes the gesture away from its child rows.
	 * The decision is left entirely to ListView; only the action is logged.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.logError("SingleListView: onInterceptTouchEvent",
					"ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			LogUtil.logError("SingleListView: onInterceptTouchEvent",
					"ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			LogUtil.logError("SingleListView: onInterceptTouchEvent",
					"ACTION_UP");
			break;

		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Reached when no child consumed the event or the list intercepted it. The boolean from
	 * ListView decides whether later events of the gesture keep coming here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.logError("SingleListView: onTouchEvent", "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			LogUtil.logError("SingleListView: onTouchEvent", "ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			LogUtil.logError("SingleListView: onTouchEvent", "ACTION_UP");
			break;

		}
		return super.onTouchEvent(event);
	}

}
