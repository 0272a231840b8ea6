/*
 * Supplies the refresh header with a callback object whose method a does nothing.
 */
package com.solnelix.lor.rank;

class RankHeaderHandler implements in.srain.cube.views.ptr.h {
	final WeekRankFragment fragment;

	RankHeaderHandler(WeekRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
	}
}
