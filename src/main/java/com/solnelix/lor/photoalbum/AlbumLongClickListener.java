/*
 * Long-pressing a photo switches the activity into edit mode, relabels its edit button and redraws
 * the grid so the delete badges appear.
 */
package com.solnelix.lor.photoalbum;

import android.view.View;

class AlbumLongClickListener implements View.OnLongClickListener {

    final AlbumAdapter adapter;

    AlbumLongClickListener(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.activity.isEditMode = true;
        adapter.activity.editButton.setText("退出编辑");
        adapter.notifyDataSetChanged();
        // Returning true consumes the press, so no click follows it.
        return true;
    }

}
