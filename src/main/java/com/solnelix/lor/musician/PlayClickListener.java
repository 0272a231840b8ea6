/*
 * Starts playback of a grid item's collection and runs a one-shot animation on the item's playing
 * image. FadeAnimationListener shows that image while the animation runs and hides it when it
 * ends.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.FeedBean;
import com.solnelix.lor.play.MusicPlayer;

class PlayClickListener implements View.OnClickListener {

    final SongFormAdapter adapter;
    final FeedBean album;
    final ImageView imageView;

    PlayClickListener(SongFormAdapter adapter, FeedBean album, ImageView imageView) {
        this.adapter = adapter;
        this.album = album;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The item's getName() value is passed as the collection id, the same value
        // OpenDetailClickListener sends as the detail screen's id.
        MusicPlayer.loadCollectionById(album.getName(),
                adapter.context8);
        // The image is made visible before the animation starts, and the listener sets it to GONE
        // again when the animation ends.
        imageView.setVisibility(View.VISIBLE);
        Animation animAlphaReverse = AnimationUtils.loadAnimation(adapter.context8, R.anim.alpha_reverse);
        animAlphaReverse.setAnimationListener(new FadeAnimationListener(this));
        imageView.startAnimation(animAlphaReverse);

        EventTracker.onEvent("musician11"
        );
    }
}
