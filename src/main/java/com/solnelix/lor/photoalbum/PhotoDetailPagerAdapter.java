package com.solnelix.lor.photoalbum;

import java.util.ArrayList;

/**
 * PhotoDetailActivity's pager: the same pages as PhotoPagerAdapter.
 */
class PhotoDetailPagerAdapter extends PhotoPagerAdapter {

	PhotoDetailPagerAdapter(PhotoDetailActivity activity, ArrayList views) {
		super(activity, views);
	}
}
