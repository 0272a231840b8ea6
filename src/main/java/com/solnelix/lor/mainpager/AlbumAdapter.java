/*
 * Feeds the album grid of UserAlbumActivity: the row count and each image come from the activity's
 * items list. Each inflated cell gets a view holder that records its position, so the activity's
 * one shared click listener can tell which photo was tapped. Cells are recycled through the holder
 * kept in the cell's tag.
 */
package com.solnelix.lor.mainpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.ImageViewUtil;

class AlbumAdapter extends BaseAdapter {
    final UserAlbumActivity activity;

    public AlbumAdapter(UserAlbumActivity userAlbumActivity) {
        this.activity = userAlbumActivity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        AlbumViewHolder holder;
        if (convertView == null) {
            holder = new AlbumViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_album, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
            // The holder is tagged on the image as well, because the click listener receives the
            // image view and reads the position from that tag.
            holder.image.setTag(holder);
            holder.image.setOnClickListener(activity.clickListener);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        // Set on every bind, recycled cells included, so a tap opens the photo now shown rather
        // than the one the cell first held.
        holder.position = i;
        // A fixed query suffix is appended to each photo URL before loading.
        ImageViewUtil.loadImage(holder.image, ((UserProfile) activity.items.get(i)).getImageUrl() + "?imageView2/2/w/400/h/400");
        return convertView;
    }

}
