/*
 * Watches the follow toggle of a PraiseOtherAdapter row and, when the toggle is unchecked, asks in
 * a dialog whether to cancel the praise. It keeps the adapter, holder, position and bean. The
 * dialog listeners and CancelPraiseHandler use these to restore the toggle or remove the row.
 */
package com.solnelix.lor.message;

import android.app.AlertDialog;
import android.widget.CompoundButton;

class PraiseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PraiseOtherAdapter adapter;
    final PraiseViewHolder holder;
    final int position;
    final PraiseBean praiseBean;

    PraiseCheckListener(PraiseOtherAdapter adapter, PraiseViewHolder holder, int position, PraiseBean praiseBean) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.praiseBean = praiseBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the toggle does nothing; only unchecking it starts the confirmation.
        if (!isChecked) {
            holder.followToggle.setChecked(isChecked);
            new AlertDialog.Builder(adapter.context).setMessage("是否取消赞？")
                    .setPositiveButton("确定", new CancelDialogPositiveListener(this))
                    .setNegativeButton("取消", new CancelDialogNegativeListener(this)).show();
        }
    }
}
