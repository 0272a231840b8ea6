/*
 * Opens SelectImageActivity for the tapped album in TestPicActivity, passing that entry's images
 * list together with the activity's isStartSendPic flag and maxSize as extras.
 */
package com.solnelix.lor.photoalbum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final TestPicActivity activity;

	ImageItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent it = new Intent(activity, SelectImageActivity.class);
		// The cast requires the images list to be Serializable at runtime; otherwise it throws
		// ClassCastException.
		it.putExtra("imagelist", (Serializable) activity.imageList
				.get(position).images);
		it.putExtra("isStartSendPicActivity", activity.isStartSendPic);
		it.putExtra("maxSize", activity.maxSize);
		activity.startActivity(it);
	}
}
