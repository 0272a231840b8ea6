/*
 * Handles the confirm button of the delete prompt that a long press on an offline song row opens:
 * it passes the captured song to the adapter's deleteSong and then logs an analytics event.
 */
package com.solnelix.lor.rank;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.bean.RecorderBean;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteLongClickListener parent;
    final RecorderBean song;

    DeleteConfirmListener(DeleteLongClickListener aThis, RecorderBean bean) {
        this.parent = aThis;
        this.song = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.deleteSong(song);
        EventTracker.onEvent("person41");
    }
}
