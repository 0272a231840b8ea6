/*
 * Feeds the album grid from a list of UserProfile entries, in which a null entry stands for the
 * add tile. getView recycles cells through AlbumViewHolder and stores each cell's photo and
 * position in its holder. It also tags the image view with that holder, so the shared
 * AlbumClickListener and AlbumLongClickListener can find which cell was touched. The owning
 * AlbumActivity's isEditMode flag decides whether delete badges show.
 */
package com.solnelix.lor.photoalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

    final AlbumActivity activity;
    Context context;
    /**
     * Holds UserProfile or null entries; getCount reports its size, so the add tile counts as a
     * cell.
     */
    ArrayList photos;

    View.OnLongClickListener longClickListener = new AlbumLongClickListener(this);

    View.OnClickListener clickListener = new AlbumClickListener(this);

    public AlbumAdapter(AlbumActivity activity, Context context, ArrayList photos) {
        this.activity = activity;
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        AlbumViewHolder holder = null;
        // Only a new cell is inflated and has its child views looked up; a recycled cell carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, null);
            holder = new AlbumViewHolder(this);
            holder.photoView = (SimpleDraweeView) convertView.findViewById(R.id.photo_view);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.photo_badge_view);
            holder.uploadMask = convertView.findViewById(R.id.upload_mask_view);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // Photo and position are set again on every call because a recycled holder still holds the
        // values of the cell it showed before.
        holder.setPhoto((UserProfile) photos.get(i));
        holder.setPosition(i);

        // A null entry is drawn as the add button: centered, with no badge and no upload mask.
        if (photos.get(i) == null) {

            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            holder.photoView.setImageResource(R.drawable.album_item_add_btn);

            holder.photoView.setOnClickListener(clickListener);

            holder.photoView.setTag(holder);

            holder.badgeView.setVisibility(View.GONE);

            holder.uploadMask.setVisibility(View.INVISIBLE);
        } else {

            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (((UserProfile) photos.get(i)).isLocal()) {

                if (((UserProfile) photos.get(i)).getLocalFilePath() != null) {
                    ImageViewUtil.loadImage(holder.photoView, "file://" + ((UserProfile) photos.get(i)).getLocalFilePath());
                } else if (((UserProfile) photos.get(i)).getLocalCachePath() != null) {
                    ImageViewUtil.loadImage(holder.photoView, "file://" + ((UserProfile) photos.get(i)).getLocalCachePath());
                }

                // Only local photos can show the upload mask, and only while isUploading is true.
                if (((UserProfile) photos.get(i)).isUploading()) {
                    holder.uploadMask.setVisibility(View.VISIBLE);
                } else {
                    holder.uploadMask.setVisibility(View.INVISIBLE);
                }
            } else {
                // A remote photo loads from its URL with a fixed query suffix appended.
                ImageViewUtil.loadImage(holder.photoView, ((UserProfile) photos.get(i)).getUrl() + "?imageView2/2/w/400/h/400");
                holder.uploadMask.setVisibility(View.INVISIBLE);
            }

            holder.photoView.setOnLongClickListener(longClickListener);

            holder.photoView.setOnClickListener(clickListener);

            holder.photoView.setTag(holder);

            // The delete badge follows the activity's edit mode, which a long-press turns on
            // before the grid is refreshed.
            if (activity.isEditMode) {
                holder.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
