/*
 * When the user declines to remove a like, checks the popup's like toggle again, since the song
 * stays liked.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class UnlikeCancelListener implements DialogInterface.OnClickListener{

    final SongActionClickListener parentListener;

    UnlikeCancelListener(SongActionClickListener parent){
        this.parentListener = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.popup.likeToggle.setChecked(true);
    }
}
