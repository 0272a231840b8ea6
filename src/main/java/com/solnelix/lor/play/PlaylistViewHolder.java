/*
 * Caches one playlist row's child views and the bean shown in it, so a recycled row can be rebound
 * without looking its views up again.
 */
package com.solnelix.lor.play;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.PlayBean;

class PlaylistViewHolder {

    PlayBean bean;

    TextView titleText;

    TextView artistText;

    SimpleDraweeView coverView;

    ImageView playingIcon;

    TextView durationText;

    final PlaylistPopup owner;

    PlaylistViewHolder(PlaylistPopup owner) {
        this.owner = owner;
    }
}
