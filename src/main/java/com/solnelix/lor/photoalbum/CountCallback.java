package com.solnelix.lor.photoalbum;

/**
 * Told how many pictures are picked each time the count changes.
 */
interface CountCallback {
	void onCount(int count);
}
