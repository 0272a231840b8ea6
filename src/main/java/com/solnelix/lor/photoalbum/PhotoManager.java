package com.solnelix.lor.photoalbum;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from the media store and groups them by folder (bucket). The result
 * is kept until getImages(true) asks for a fresh read.
 */
public class PhotoManager {

	private static PhotoManager instance;

	private ContentResolver resolver;

	private List<PhotoBucket> buckets;

	public static synchronized PhotoManager getInstance() {
		if (instance == null) {
			instance = new PhotoManager();
		}
		return instance;
	}

	public void init(Context context) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/**
	 * Buckets in the media store's order, each with its pictures. A missing media store gives an
	 * empty list.
	 */
	public List<PhotoBucket> getImages(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		HashMap<String, String> thumbs = loadThumbnails();
		LinkedHashMap<String, PhotoBucket> found = new LinkedHashMap<>();
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String bucketId = cursor.getString(1);
				PhotoBucket bucket = found.get(bucketId);
				if (bucket == null) {
					bucket = new PhotoBucket();
					bucket.name = cursor.getString(2);
					bucket.images = new ArrayList<ImageItem>();
					found.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.localPath = cursor.getString(3);
				item.thumbPath = thumbs.get(id);
				bucket.images.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		buckets = new ArrayList<>(found.values());
		return buckets;
	}

	/** Thumbnail file by picture id. */
	private HashMap<String, String> loadThumbnails() {
		HashMap<String, String> thumbs = new HashMap<>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbs.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		return thumbs;
	}
}
