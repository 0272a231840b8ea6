/*
 * Click handler that closes the album info screen by finishing AlbumInfoActivity, whichever view
 * was clicked.
 */
package com.solnelix.lor.musician;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AlbumInfoActivity activity;

    FinishClickListener(AlbumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
