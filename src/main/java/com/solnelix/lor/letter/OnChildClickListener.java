/*
 * Callback for a click on a child view inside an adapter row.
 */
package com.solnelix.lor.letter;

import android.view.View;

public abstract interface OnChildClickListener
{

	public abstract void onChildClick(View rowView, View childView, Integer viewId, Object bindObject);
}
