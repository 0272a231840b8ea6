/*
 * Feeds the picture grid: each cell shows one ImageItem's thumbnail through a BitmapCache, plus
 * its picked mark and label. toggle keeps an item's selected flag and the selected map in step,
 * reports the map's size to the CountCallback and redraws the grid.
 */
package com.solnelix.lor.photoalbum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.R;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Grid of one bucket's pictures. A tap toggles a picture in selected; together with the pictures
 * already in SelectedPhotos at most 9 can be picked, and a tenth sends what 0 to the handler.
 */
class ImageGridAdapter extends BaseAdapter implements ImageLoadCallback {

	final Activity activity;
	final List images;
	final Handler handler;
	/** Picked pictures by local path, in picking order. */
	LinkedHashMap<String, ImageItem> selected = new LinkedHashMap<>();
	private CountCallback countCallback;
	private BitmapCache cache = new BitmapCache();

	ImageGridAdapter(Activity activity, List images, Handler handler) {
		this.activity = activity;
		this.images = images;
		this.handler = handler;
	}

	void setDoneCountListener(CountCallback countCallback) {
		this.countCallback = countCallback;
	}

	void toggle(int position) {
		ImageItem item = (ImageItem) images.get(position);
		// Unpicking is allowed whatever the count.
		if (item.selected) {
			item.selected = false;
			selected.remove(item.localPath);
		} else if (SelectedPhotos.selectedPhotos.size() + selected.size() < 9) {
			item.selected = true;
			selected.put(item.localPath, item);
		} else {
			// At the cap nothing changes, the callback is not told and the grid is not redrawn;
			// with 6 pictures already in SelectedPhotos, the fourth pick here lands in this
			// branch.
			handler.sendEmptyMessage(0);
			return;
		}
		if (countCallback != null) {
			// The count covers only pictures picked in this grid, not those already in
			// SelectedPhotos.
			countCallback.onCount(selected.size());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Cells are inflated only when the grid has none to recycle.
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
		}
		ImageItem item = (ImageItem) images.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		ImageView mark = (ImageView) convertView.findViewById(R.id.isselected);
		TextView text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
		// A recycled cell may still be loading an earlier picture; the tag lets onImageLoaded skip
		// a bitmap whose key no longer matches this cell's picture.
		image.setTag(item.localPath);
		cache.loadThumbnail(image, item.thumbPath, item.localPath, this);
		mark.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		text.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/** Shows a decoded thumbnail if its cell still shows that picture. */
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
		if (bitmap != null && params[0] != null && params[0].equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
