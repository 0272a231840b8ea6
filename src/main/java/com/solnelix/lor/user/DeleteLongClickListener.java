/*
 * Long-press handler shared by each row root and most of its child views: it opens a delete
 * confirmation dialog whose positive button hands the pressed view to DeleteConfirmListener2.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener
{
    final WorkAdapter2 adapter;

    DeleteLongClickListener(WorkAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v)
    {
        new AlertDialog.Builder(adapter.context)
          .setTitle("删除作品")
          .setMessage("是否永久删除该作品?")
          .setNegativeButton("取消", null)
          .setPositiveButton("确定", new DeleteConfirmListener2(this, v))
          .show();
        return false;
    }
}
