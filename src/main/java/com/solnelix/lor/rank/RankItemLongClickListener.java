/*
 * Asks, on a long press, whether to delete the row's song. 是 hands the song to
 * DeleteSongConfirmListener and 否 only closes the dialog. The adapter attaches this listener only
 * in deletable mode.
 */
package com.solnelix.lor.rank;

import android.app.AlertDialog;
import android.view.View;

import com.solnelix.lor.bean.RecorderBean;

class RankItemLongClickListener implements View.OnLongClickListener {
    final RankListAdapter adapter;
    RankItemLongClickListener(RankListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        RankViewHolder vHolder = (RankViewHolder) v.getTag();
        final RecorderBean bean = vHolder.getSong();
        new AlertDialog.Builder(adapter.context)
                .setMessage("是否删除该作品？")
                .setPositiveButton("是", new DeleteSongConfirmListener(this, bean))
                .setNegativeButton("否", null).show();
        // Returning true consumes the press, so the row's ordinary click does not fire as well.
        return true;
    }
}
