package com.solnelix.lor.photoalbum;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a grid cell picks or unpicks that picture.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final ImageGridActivity activity;

	GridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.imageAdapter.toggle(position);
	}
}
