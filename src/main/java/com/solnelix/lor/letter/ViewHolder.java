/*
 * Caches a row's child views so that repeated lookups skip findViewById.
 */
package com.solnelix.lor.letter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	
	public static View findCachedView(View bindView, int childId) {
		// The cache is the row's tag, which must be unset or already this SparseArray; a child
		// that is not found is searched again on each call.
		SparseArray<View> cachedChildViews = (SparseArray<View>) bindView.getTag();
		if (cachedChildViews == null) {
			cachedChildViews = new SparseArray<View>();
			bindView.setTag(cachedChildViews);
		}
		View cachedChildView = cachedChildViews.get(childId);
		if (cachedChildView == null) {

			cachedChildView = bindView.findViewById(childId);
			cachedChildViews.put(childId, cachedChildView);
		}
		return cachedChildView;

	}

}
