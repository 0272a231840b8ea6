/*
 * Registered on SearchFragment's refresh header; its only callback has an empty body.
 */
package com.solnelix.lor.mainpager;

class SearchRefreshHandler implements in.srain.cube.views.ptr.h {
	final SearchFragment parent;

	SearchRefreshHandler(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void a() {

	}
}
