/*
 * Action callback bound to SongFormDetailActivity whose onAction body is empty, so calling it has
 * no effect.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.widget.ActionListener;

class NoOpCommentListener implements ActionListener {
    final SongFormDetailActivity activity;

    @Override
    public void onAction() {
    }

    NoOpCommentListener(SongFormDetailActivity owner) {
        activity = owner;
    }
}
