/*
 * Holds the child views of one album grid cell plus the photo and position last set by
 * AlbumAdapter.getView. Click listeners read these back through the view tag.
 */
package com.solnelix.lor.photoalbum;

import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.user.UserProfile;

class AlbumViewHolder {

    SimpleDraweeView photoView;
    public ImageView badgeView;
    public View uploadMask;

    private UserProfile photo;

    /**
     * Index into the adapter's photo list; the add tile sits at the last index.
     */
    private int position;

    final AlbumAdapter adapter;

    AlbumViewHolder(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    public UserProfile getPhoto() {
        return photo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPhoto(UserProfile photo) {
        this.photo = photo;
    }

    public int getPosition() {
        return position;
    }
}
