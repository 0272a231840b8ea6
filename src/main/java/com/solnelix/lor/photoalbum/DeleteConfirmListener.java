/*
 * Runs when the delete dialog is confirmed and asks the activity to delete the photo at the
 * holder's position.
 */
package com.solnelix.lor.photoalbum;

import android.content.DialogInterface;

import com.solnelix.lor.user.UserProfile;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final AlbumClickListener clickListener;
    final AlbumViewHolder viewHolder;

    DeleteConfirmListener(AlbumClickListener clickListener, AlbumViewHolder viewHolder) {
        this.clickListener = clickListener;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The photo is looked up in the adapter's list by position at confirm time, not taken from
        // the holder's photo field.
        clickListener.adapter.activity.deletePhoto((UserProfile) clickListener.adapter.photos.get(viewHolder.getPosition()));
    }
}
