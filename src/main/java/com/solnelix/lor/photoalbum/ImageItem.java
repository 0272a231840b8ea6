package com.solnelix.lor.photoalbum;

import java.io.Serializable;

/**
 * One picture on the device, as PhotoManager finds it: the file itself, its thumbnail (either may
 * be null) and whether the user has picked it. Travels between the picker screens as a
 * Serializable extra.
 */
public class ImageItem implements Serializable {
	public String thumbPath;
	public String localPath;
	public boolean selected;
}
