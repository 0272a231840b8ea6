/*
 * Per-cell state for the album grid: the image view and the adapter position last bound to it,
 * read back by the click listener.
 */
package com.solnelix.lor.mainpager;

import com.facebook.drawee.view.SimpleDraweeView;

class AlbumViewHolder {
    final UserAlbumActivity activity;

    AlbumViewHolder(UserAlbumActivity userAlbumActivity) {
        this.activity = userAlbumActivity;
    }

    public SimpleDraweeView image;
    public int position;
}
