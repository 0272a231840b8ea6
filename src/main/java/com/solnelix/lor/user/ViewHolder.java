/*
 * Caches one find-friend row's child views so FindFriendAdapter.getView looks them up only when it
 * inflates a row. The holder is stored as the row's tag and refilled on each bind.
 */
package com.solnelix.lor.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ViewHolder {
    SimpleDraweeView avatarView;
    View divider;
    TextView badgeView;
    TextView followButton;
    TextView nameView;
    TextView subtitleView;
    ImageView levelIcon;
    final FindFriendAdapter adapter;
    
    ViewHolder(FindFriendAdapter findFriendAdapter) {
        this.adapter = findFriendAdapter;
    }
}
