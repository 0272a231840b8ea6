/*
 * Registered on HotMusicFragment's refresh header; its only callback has an empty body.
 */
package com.solnelix.lor.mainpager;

class HotMusicRefreshHandler implements in.srain.cube.views.ptr.h {
	final HotMusicFragment parent;

	HotMusicRefreshHandler(HotMusicFragment parent) {
		this.parent = parent;
	}

	@Override
	public void a() {

	}
}
