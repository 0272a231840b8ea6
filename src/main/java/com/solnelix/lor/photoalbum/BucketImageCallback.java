/*
 * Applies a loaded cover bitmap to a bucket row only when the row still waits for that image.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solnelix.lor.utils.LogUtil;

class BucketImageCallback implements ImageLoadCallback {

    final PhotoBucketAdapter adapter;

    BucketImageCallback(PhotoBucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView == null || bitmap == null) {
            LogUtil.logError(adapter.tag, "callback, bmp null");
        } else {
            String url = (String) params[0];
            // args[0] is the URL the load started with, and PhotoBucketAdapter tags the cover view
            // with the same URL. A recycled row now showing another bucket fails the match and
            // keeps its image.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                LogUtil.logError(adapter.tag, "callback, bmp not match");
            }

        }
    }
}
