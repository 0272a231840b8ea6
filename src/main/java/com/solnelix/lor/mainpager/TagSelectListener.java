/*
 * Callback that receives the plain tag name, without the "#" shown on screen.
 */
package com.solnelix.lor.mainpager;

public interface TagSelectListener {
	public void onTagSelected(String tag);

}
