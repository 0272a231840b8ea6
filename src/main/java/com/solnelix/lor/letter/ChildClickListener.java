/*
 * Click handler bound to one child view of an adapter row, carrying that row's context into the
 * shared callback.
 */
package com.solnelix.lor.letter;

import android.view.View;

class ChildClickListener implements View.OnClickListener {
	final LetterBaseAdapter adapter;
	final OnChildClickListener listener;
	final View rowView;
	final Integer viewId;
	final Object item;

	ChildClickListener(LetterBaseAdapter adapter,
			OnChildClickListener listener,
			View rowView,
			Integer viewId,
			Object item) {
		this.adapter = adapter;
		this.listener = listener;
		this.rowView = rowView;
		this.viewId = viewId;
		this.item = item;
	}

	@Override
	public void onClick(View childView) {
		// viewId holds the row position, because LetterBaseAdapter passes the position in that
		// slot.
		listener.onChildClick(rowView, childView, viewId, item);
	}
}
