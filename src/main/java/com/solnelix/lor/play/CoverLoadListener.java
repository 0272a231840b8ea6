package com.solnelix.lor.play;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the bitmap-carrying callback acts. It stores the bitmap as the service's albumArt and
 * refreshes the notification so the cover appears.
 */
class CoverLoadListener implements com.d.a.b.f.a_2 {

    final PlayerServiceController owner;

    CoverLoadListener(PlayerServiceController owner) {
        this.owner = owner;
    }

    @Override
    public void a(String uri, View view) {

    }

    @Override
    public void a(String uri, View view, com.d.a.b.a.b_2 reason) {

    }

    @Override
    public void a(String uri, View view, Bitmap bitmap) {
        owner.service.albumArt = bitmap;
        owner.service.updateNotification();
    }

    @Override
    public void b(String uri, View view) {

    }
}
