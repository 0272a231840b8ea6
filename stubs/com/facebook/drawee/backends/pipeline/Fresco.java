// Stand-in for Fresco's Fresco entry point: initialize(Context) and getImagePipeline().clearDiskCaches() over a download cache folder.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import java.io.File;

public class Fresco {

    private static final ImagePipeline pipeline = new ImagePipeline();
    private static File diskCacheDir;

    public static void initialize(Context context) {
        diskCacheDir = new File(context.getApplicationContext().getCacheDir(), "image_cache");
        diskCacheDir.mkdirs();
    }

    public static ImagePipeline getImagePipeline() {
        return pipeline;
    }

    /** Where downloaded images are kept; null before initialize. */
    public static File getDiskCacheDir() {
        return diskCacheDir;
    }

    public static class ImagePipeline {

        public void clearDiskCaches() {
            File[] files = diskCacheDir == null ? null : diskCacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
