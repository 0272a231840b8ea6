/*
 * Grid adapter over SelectImageActivity.imageList. getView inflates a cell only when no recycled
 * one is given, and stores an ItemViewHolder as the tag of both the cell and its image. Every call
 * rebinds the holder to the item at that position. A single shared ItemSelectListener handles
 * image clicks and finds the item through that tag.
 */
package com.solnelix.lor.photoalbum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.ImageViewUtil;

class SelectImageAdapter extends BaseAdapter {
	final SelectImageActivity activity;
	private View.OnClickListener clickListener = new ItemSelectListener(this);

	SelectImageAdapter(SelectImageActivity activity) {
		this.activity = activity;
	}

	private void bindItem(ImageItem item, ItemViewHolder holder) {
		if (item.localPath != null) {
			ImageViewUtil.loadImage(holder.image, "file://" + item.localPath);
		} else if (item.thumbPath != null) {
			ImageViewUtil.loadImage(holder.image, "file://" + item.thumbPath);
		}
		if (item.selected) {
			holder.checkMark.setVisibility(View.VISIBLE);
		} else {
			holder.checkMark.setVisibility(View.INVISIBLE);
		}
		// The holder's item is replaced on every bind, so a click acts on the item currently shown
		// in that cell.
		holder.setItem(item);
	}

	@Override
	public int getCount() {
		return activity.imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflating with a null root means the cell's root layout parameters are not resolved
			// against the parent.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.testpic_select_item, null);
			viewHolder = new ItemViewHolder(activity);
			viewHolder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.select_image);
			viewHolder.image.setOnClickListener(clickListener);
			// The tag lets ItemSelectListener get from the clicked image view back to its holder
			// and item.
			viewHolder.image.setTag(viewHolder);

			viewHolder.checkMark = convertView.findViewById(R.id.number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		bindItem(activity.imageList.get(position), viewHolder);
		return convertView;
	}

}
