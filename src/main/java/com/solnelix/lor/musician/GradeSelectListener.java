/*
 * Records the rating chosen in the rating widget by storing the selected position directly as
 * GradeActivity's scoreType; the item itself is ignored.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.widget.RatingChangeListener;

class GradeSelectListener implements RatingChangeListener {

    final GradeActivity activity;

    GradeSelectListener(GradeActivity parent){
        this.activity = parent;
    }

    @Override
    public void onItemSelected(Object item, int position) {
        activity.scoreType = position;
    }
}
