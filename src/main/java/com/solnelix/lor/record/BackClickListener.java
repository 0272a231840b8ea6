package com.solnelix.lor.record;

import android.view.View;

/**
 * The back button of AuthorAccompanyActivity: closes the screen.
 */
class BackClickListener implements View.OnClickListener {
    final AuthorAccompanyActivity activity;

    BackClickListener(AuthorAccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
