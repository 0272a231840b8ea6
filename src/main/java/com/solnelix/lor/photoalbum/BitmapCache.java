/*
 * Loads bitmaps into image views, reusing ones held in a soft-reference map keyed by file path.
 * loadThumbnail prefers the thumbnail path over the source path, serves a cached bitmap through
 * the callback and the view at once, and otherwise blanks the view and starts a BitmapLoadTask;
 * cacheBitmap stores a result under its path. decodeFile reads a file downsampled to thumbnail
 * size.
 */
package com.solnelix.lor.photoalbum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solnelix.lor.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache extends Activity {

	public Handler handler = new Handler();

	public final String className = getClass().getSimpleName();

	/***
	 * Decodes the file downsampled by a power of two so that neither side
	 * exceeds 256 pixels.
	 */
	public Bitmap decodeFile(String path) throws IOException {

		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, o);
		in.close();
		// The shift grows until both sides fit in 256: for 1000x600, shifts give 500x300 and then
		// 250x150, so scale ends at 2 and inSampleSize is 4.
		int scale = 0;

		while ((o.outWidth >> scale > 256) || (o.outHeight >> scale > 256)) {
			scale++;
		}

		in = new BufferedInputStream(new FileInputStream(new File(path)));
		// The bounds pass consumed the first stream, which is why the file is opened again before
		// the real decode.
		o.inSampleSize = (int) Math.pow(2.0D, scale);
		o.inJustDecodeBounds = false;
		Bitmap towardBeVisit = BitmapFactory.decodeStream(in, null, o);
		in.close();

		return towardBeVisit;
	}

	/**
	 * The garbage collector may clear soft references under memory pressure; synchronizedMap makes
	 * each get and put atomic, though containsKey followed by get is two separate calls.
	 */
	private Map softCache = Collections.synchronizedMap(new HashMap());

	public void loadThumbnail(ImageView humb, String thumbPath,
			String sourcePath, ImageLoadCallback callback) {
		/***
		 * NOTE: thumbPath takes priority over sourcePath
		 */
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			LogUtil.logError(className, "no paths pass in");
			return;
		}
		
		LogUtil.logWarn("BitmapCache \uff1a thumbPath", thumbPath );
		
		LogUtil.logWarn("BitmapCache \uff1b sourcePath", sourcePath );

		boolean isPreView = !TextUtils.isEmpty(thumbPath) ? true : false;
		String usePath = !TextUtils.isEmpty(thumbPath) ? thumbPath : sourcePath;
		if (TextUtils.isEmpty(usePath)) {
			return;
		}

		if (softCache.containsKey(usePath)) {
			SoftReference sr = (SoftReference) softCache.get(usePath);
			Bitmap cachedImage = (Bitmap) sr.get();
			// A cleared reference falls through here, and the image is loaded again.
			if (cachedImage != null) {
				if (null != callback) {
					callback.onImageLoaded(humb, cachedImage, sourcePath);
				}

				humb.setImageBitmap(cachedImage);
				LogUtil.logDebug(className, "hit cache");
				return;
			}
		}

		// Clearing first keeps a reused view from showing its previous bitmap while the task runs.
		humb.setImageBitmap(null);
		BitmapLoadTask task = new BitmapLoadTask(this, isPreView, thumbPath,
				sourcePath, usePath, callback, humb);
		task.start();
	}

	public void cacheBitmap(String url, Bitmap bitmap) {
		if (!TextUtils.isEmpty(url) && bitmap != null) {
			softCache.put(url, new SoftReference(bitmap));
		}
	}
}
