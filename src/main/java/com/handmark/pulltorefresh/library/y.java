package com.handmark.pulltorefresh.library;

/**
 * Values are not contiguous (8, 9, 0x10 = 16); a(int) returns RESET for any other int.
 */
public enum y { //状态
	// Public states
	RESET(0x0), PULL_TO_REFRESH(0x1), RELEASE_TO_REFRESH(0x2), REFRESHING(0x8),

	MANUAL_REFRESHING(0x9), OVERSCROLLING(0x10);

	private int g;

	y(int value) {
		this.g = value;
	}

	static y a(final int stateInt) {
		for (y value : y.values()) {
			if (stateInt == value.a())
				return value;
		}
		// If not, return default
		return RESET;
	}

	int a() {
		return g;
	}

}
