/*
 * Mirrors playback request outcomes onto one praise row's views: the loading view and the praise
 * toggle of the holder given at construction. Failure, play-now and cancel all hide the loading
 * view and uncheck the toggle; already-playing hides it and checks the toggle; loading shows it
 * and checks the toggle.
 */
package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.upload.PlayActionListener;

class PraiseActionCallback implements PlayActionListener {
    final PraiseItemClickListener outer;
    final PraiseViewHolder holder;

    PraiseActionCallback(PraiseItemClickListener outer, PraiseViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onRequestFailed() {
        // Every callback checks each view for null and updates only those present, so a holder
        // lacking either view is still handled.
        if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.GONE);
        }
        if (holder.praiseToggle != null) {
            holder.praiseToggle.setChecked(false);
        }
    }

    @Override
    public void onPlayNow() {
        if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.GONE);
        }
        if (holder.praiseToggle != null) {
            holder.praiseToggle.setChecked(false);
        }
    }

    @Override
    public void onCancel() {
        if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.GONE);
        }
        if (holder.praiseToggle != null) {
            holder.praiseToggle.setChecked(false);
        }
    }

    @Override
    public void onAlreadyPlaying() {
        if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.GONE);
        }
        if (holder.praiseToggle != null) {
            holder.praiseToggle.setChecked(true);
        }
    }

    @Override
    public void onLoading() {
        if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.VISIBLE);
        }
        if (holder.praiseToggle != null) {
            holder.praiseToggle.setChecked(true);
        }
    }
}
