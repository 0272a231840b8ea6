/*
 * One group of images, with its display name, shown count and image list.
 */
package com.solnelix.lor.photoalbum;

import java.util.List;

public class PhotoBucket {

    public String name;
    public int count = 0;

    public List images;
}
