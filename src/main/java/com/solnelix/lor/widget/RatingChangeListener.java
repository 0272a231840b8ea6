package com.solnelix.lor.widget;

/**
 * Called when a star of an editable RatingBarView is tapped, with the view's item tag and the
 * new rating (1 for the first star).
 */
public interface RatingChangeListener {
    void onItemSelected(Object item, int position);
}
