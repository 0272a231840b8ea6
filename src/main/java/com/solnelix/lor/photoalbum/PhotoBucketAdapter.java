/*
 * Lists photo buckets; each row shows the bucket's name, its count and a cover thumbnail taken
 * from its first image. Thumbnails load through a BitmapCache owned by this adapter. The cover
 * view is tagged with the requested URL before loading, so BucketImageCallback can drop a result
 * that arrives after the row has been recycled.
 */
package com.solnelix.lor.photoalbum;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;

import java.util.List;

public class PhotoBucketAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();

    Activity activity;

    BitmapCache cache;

    List buckets;

    ImageLoadCallback callback = new BucketImageCallback(this);

    public PhotoBucketAdapter(Activity context, List buckets) {
        this.activity = context;
        this.buckets = buckets;
        cache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null bucket list yields an empty list view.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        BucketViewHolder holder = null;
        if (convertView == null) {
            holder = new BucketViewHolder(this);
            convertView = View.inflate(activity, R.layout.pic_ablum_list_item, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.album_icon);
            holder.checkView = (ImageView) convertView.findViewById(R.id.photo_badge_view);
            holder.nameView = (TextView) convertView.findViewById(R.id.album_name);
            holder.countView = (TextView) convertView.findViewById(R.id.album_count);
            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }

        PhotoBucket bucket = (PhotoBucket) buckets.get(i);

        holder.countView.setText(bucket.count + "");
        holder.nameView.setText(bucket.name);
        // Rows here never show the check badge.
        holder.checkView.setVisibility(View.GONE);

        if (bucket.images != null && bucket.images.size() > 0) {
            // thumbPath goes in as the file path and localPath as the URL, which is also the tag
            // the callback matches against.
            String filePath = ((ImageItem) bucket.images.get(0)).thumbPath;
            String thumbUrl = ((ImageItem) bucket.images.get(0)).localPath;
            holder.coverView.setTag(thumbUrl);
            cache.loadThumbnail(holder.coverView, filePath, thumbUrl, callback);
        } else {
            // An empty bucket clears the cover, so a recycled row does not keep the previous
            // bucket's image.
            holder.coverView.setImageBitmap(null);
            LogUtil.logError(tag, "no images in bucket " + bucket.name);
        }
        return convertView;
    }
}
