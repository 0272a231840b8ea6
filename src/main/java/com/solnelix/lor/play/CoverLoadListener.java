/*
 * Receives the result of the cover-image load started by the service controller and hands the
 * bitmap to the player service so its notification can be refreshed. Start, failure and cancel
 * callbacks do nothing.
 */
package com.solnelix.lor.play;

import android.graphics.Bitmap;
import android.view.View;

class CoverLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final PlayerServiceController owner;

    CoverLoadListener(PlayerServiceController owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // The bitmap is stored before the notification refresh so the new art is already in place
        // when that refresh runs; after a failed load the previous art stays.
        owner.service.albumArt = bitmap;
        owner.service.updateNotification();
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {

    }
}
