/*
 * Reacts to a long press on an offline song row by showing a delete prompt; only the confirm
 * button acts, and it calls back into the owning adapter.
 */
package com.solnelix.lor.rank;

import android.app.AlertDialog;
import android.view.View;

import com.solnelix.lor.bean.RecorderBean;

class DeleteLongClickListener implements View.OnLongClickListener {

    final HotMusicAdapter adapter;

    DeleteLongClickListener(HotMusicAdapter hotMusicAdapter) {
        this.adapter = hotMusicAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag is the row holder, so the song deleted is the one bound to this row at the
        // moment of the press.
        MusicViewHolder holder = (MusicViewHolder) v.getTag();
        final RecorderBean bean = holder.getSong();
        new AlertDialog.Builder(adapter.context).setMessage("是否删除该作品？")
                .setPositiveButton("是",
                        new DeleteConfirmListener(this, bean))
                .setNegativeButton("否", null).show();
        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }
}
