/*
 * Confirms the delete dialog for a long-pressed row. It reads the WorkViewHolder stored as the
 * pressed view's tag, has the adapter delete that row's work and records an analytics event.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final NativeWorkLongClickListener listener;
    final View view;

    DeleteConfirmListener(NativeWorkLongClickListener listener, View v) {
        this.listener = listener;
        this.view = v;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view passed in by NativeWorkLongClickListener must carry a WorkViewHolder tag, as
        // NativeWorkAdapter sets on rows and their buttons.
        WorkViewHolder holder = (WorkViewHolder) view.getTag();
        listener.adapter.deleteWork(holder.getWork());
        MobclickAgent.onEvent(listener.adapter.context, "UserWorks_delete_times");

    }
}
