/*
 * Decodes one bitmap on its own thread and stores it in the BitmapCache under cacheKey. It then
 * posts an ImageLoadedNotifier to the cache's handler, so the callback runs on that handler's
 * thread with the finished bitmap.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.solnelix.lor.utils.LogUtil;

class BitmapLoadTask extends Thread {

    final BitmapCache cache;

    final boolean fromFile;

    final String url;

    final ImageView imageView;

    final String filePath;

    final String cacheKey;

    final ImageLoadCallback callback;

    Bitmap bitmap;

    BitmapLoadTask(BitmapCache cache, boolean fromFile, String filePath, String url, String cacheKey, ImageLoadCallback callback, ImageView imageView) {
        this.cache = cache;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.url = url;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // A file load falls back to decoding the URL through the cache when the file yields no
            // bitmap.
            if (fromFile) {
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    bitmap = cache.decodeFile(url);
                }
            } else {
                Bitmap result = cache.decodeFile(url);
                bitmap = result;
            }
        } catch (Exception e) {
            // ignore it;
        }
        // Any exception or failed decode ends with the shared placeholder, and that placeholder is
        // still cached, so later lookups for this key get it too.
        if (bitmap == null) {
            bitmap = TestPicActivity.placeholderBitmap;
        }
        LogUtil.logError(cache.className, "-------thumb------" + bitmap);
        cache.cacheBitmap(cacheKey, bitmap);
        if (callback != null) {
            cache.handler.post(new ImageLoadedNotifier(this));
        }
    }

}
