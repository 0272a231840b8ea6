/*
 * Runnable that BitmapLoadTask posts back; it passes the task's view, bitmap and URL to the task's
 * callback.
 */
package com.solnelix.lor.photoalbum;

class ImageLoadedNotifier implements Runnable {

    final BitmapLoadTask task;

    ImageLoadedNotifier(BitmapLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onImageLoaded(task.imageView, task.bitmap, task.url);
    }
}
