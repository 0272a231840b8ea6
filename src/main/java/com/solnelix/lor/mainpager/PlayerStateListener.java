/*
 * Reflects player events on the song screen. Every callback null-checks the progress panel and the
 * play toggle before use. onLoading shows the panel and checks the toggle. onAlreadyPlaying hides
 * the panel, checks the toggle and starts the progress timer. Failure, cancel and onPlayNow hide
 * the panel and uncheck the toggle.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import com.solnelix.lor.upload.PlayActionListener;

class PlayerStateListener implements PlayActionListener {

    final NewSongActivity activity;

    PlayerStateListener(NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailed() {
        if (activity.progressPanelView != null) {
            activity.progressPanelView
                    .setVisibility(View.GONE);
        }
        if (activity.playToggle != null) {
            activity.playToggle.setChecked(false);
        }
    }

    @Override
    public void onPlayNow() {
        if (activity.progressPanelView != null) {
            activity.progressPanelView
                    .setVisibility(View.GONE);
        }
        if (activity.playToggle != null) {
            activity.playToggle.setChecked(false);
        }
        if (activity.progressTimer != null) {
            activity.progressTimer.cancel();
        }
    }

    @Override
    public void onCancel() {
        if (activity.progressPanelView != null) {
            activity.progressPanelView
                    .setVisibility(View.GONE);
        }
        if (activity.playToggle != null) {
            activity.playToggle.setChecked(false);
        }
    }

    @Override
    public void onAlreadyPlaying() {
        if (activity.progressPanelView != null) {
            activity.progressPanelView
                    .setVisibility(View.GONE);
        }
        if (activity.playToggle != null) {
            activity.playToggle.setChecked(true);
        }
        // Called with no null check, so the activity must be able to start its timer at any time.
        activity.startProgressTimer();
    }

    @Override
    public void onLoading() {
        if (activity.progressPanelView != null) {
            activity.progressPanelView
                    .setVisibility(View.VISIBLE);

        }
        if (activity.playToggle != null) {
            activity.playToggle.setChecked(true);
        }

    }

}
