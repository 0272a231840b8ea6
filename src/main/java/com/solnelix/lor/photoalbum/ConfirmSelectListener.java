/*
 * Copies the grid's selected images into SelectedPhotos.selectedPhotos, capped at 9 in total, then
 * closes ImageGridActivity.
 */
package com.solnelix.lor.photoalbum;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ConfirmSelectListener implements View.OnClickListener {

    final ImageGridActivity activity;

    ConfirmSelectListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List tempList = new ArrayList();
        for (Object o : activity.imageAdapter.selected.values()) {
            tempList.add(o);
        }

        for (int i = 0; i < tempList.size(); i++) {
            // Extra images are dropped: with 7 already stored and 4 selected, only the first 2 are
            // added.
            if (SelectedPhotos.selectedPhotos.size() < 9) {
                SelectedPhotos.selectedPhotos.add(tempList.get(i));
            }
        }
        activity.finish();
    }
}
