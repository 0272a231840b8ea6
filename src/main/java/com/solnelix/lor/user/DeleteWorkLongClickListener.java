/*
 * Long-press handler for work rows that asks the user to confirm permanent deletion; the confirm
 * button hands the pressed view to DeleteWorkConfirmListener.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.view.View;

class DeleteWorkLongClickListener implements View.OnLongClickListener {
    final UserWorksAdapter adapter;

    DeleteWorkLongClickListener(UserWorksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(adapter.context).setTitle("删除作品").setMessage("是否永久删除该作品?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteWorkConfirmListener(this, view)).show();

        // Returning false reports the long press as unhandled, so Android may still deliver the
        // view's ordinary click when the finger lifts.
        return false;
    }
}
