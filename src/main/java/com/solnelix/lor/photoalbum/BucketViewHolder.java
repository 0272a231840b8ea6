/*
 * Caches the cover, name, count and check views of one bucket row for PhotoBucketAdapter.
 */
package com.solnelix.lor.photoalbum;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {

    ImageView coverView;

    TextView nameView;

    TextView countView;

    ImageView checkView;

    final PhotoBucketAdapter adapter;

    BucketViewHolder(PhotoBucketAdapter adapter) {
        this.adapter = adapter;
    }
}
