/*
 * A do-nothing ActionListener for the album detail screen: it keeps the activity reference, but
 * onAction has an empty body.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.widget.ActionListener;

class AlbumDetailDismissListener implements ActionListener {

    final AlbumDetailActivity activity;

    AlbumDetailDismissListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
