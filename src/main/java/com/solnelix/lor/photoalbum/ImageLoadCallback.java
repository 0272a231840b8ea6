/*
 * Receives the target view and loaded bitmap, plus extra arguments such as the source URL.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {

    public void onImageLoaded(ImageView after, Bitmap bitmap, Object... args);

}
