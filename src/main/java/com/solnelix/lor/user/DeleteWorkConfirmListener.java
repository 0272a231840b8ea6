/*
 * Positive button of the delete prompt: it reads the row's holder from the long-pressed view's
 * tag, asks the adapter to delete that work on the server and records an analytics event.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DeleteWorkConfirmListener implements DialogInterface.OnClickListener {
    final DeleteWorkLongClickListener longClickListener;
    final View view;

    DeleteWorkConfirmListener(DeleteWorkLongClickListener longClickListener, View view) {
        this.longClickListener = longClickListener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every view that gets the long-click listener in UserWorksAdapter.getView is tagged with
        // its UserWorkViewHolder, so this cast holds.
        final UserWorkViewHolder holder = (UserWorkViewHolder) view.getTag();

        longClickListener.adapter.deleteWork(holder.getSong());
        MobclickAgent.onEvent(longClickListener.adapter.context, "UserWorks_delete_times");
    }
}
