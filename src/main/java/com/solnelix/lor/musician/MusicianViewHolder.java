/*
 * Groups the views of one MusicianListAdapter2 row together with a reference back to that adapter;
 * it has no behaviour of its own.
 */
package com.solnelix.lor.musician;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;

class MusicianViewHolder {

    final MusicianListAdapter2 owner;
    SimpleDraweeView avatar;
    TextView nameText;
    TextView infoText;
    ToggleButton followToggle;
    ImageView moreIcon;
    ImageView playIcon;

    MusicianViewHolder(MusicianListAdapter2 owner) {
        this.owner = owner;
    }
}
