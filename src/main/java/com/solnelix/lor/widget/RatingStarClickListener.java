package com.solnelix.lor.widget;

import android.view.View;

/**
 * A tap on a star of an editable RatingBarView rates up to that star and tells the listener.
 */
class RatingStarClickListener implements View.OnClickListener {
    final RatingBarView ratingBar;

    RatingStarClickListener(RatingBarView ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        if (!ratingBar.editable) {
            return;
        }
        int rating = ratingBar.indexOfChild(v) + 1;
        ratingBar.setRating(rating);
        if (ratingBar.ratingListener != null) {
            ratingBar.ratingListener.onItemSelected(ratingBar.itemTag, rating);
        }
    }
}
