/*
 * Shows a delete confirmation when a local work row is long-pressed. While the upload delegate
 * reports status 1 or 2, it shows a wait toast instead. The pressed view goes to
 * DeleteConfirmListener so the confirm button can find the row's work.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnelix.lor.upload.WorksUploadDelegate;
import com.solnelix.lor.utils.ToastUtil;

class NativeWorkLongClickListener implements View.OnLongClickListener {
    final NativeWorkAdapter adapter;

    NativeWorkLongClickListener(NativeWorkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (WorksUploadDelegate.getInstance().getStatus() == 1
                || WorksUploadDelegate.getInstance().getStatus()
                == 2
                ) {
            ToastUtil.showShortToast("正在上传，请稍后");
            return false;
        }
        new AlertDialog.Builder(adapter.context).setTitle("删除作品").setMessage("是否永久删除该作品?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteConfirmListener(this, v)).show();
        // Returning false leaves the long click unconsumed in both branches.
        return false;
    }
}
