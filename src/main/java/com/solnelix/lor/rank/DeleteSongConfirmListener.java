package com.solnelix.lor.rank;

import android.content.DialogInterface;

import com.solnelix.lor.bean.RecorderBean;
import com.umeng.a.b_2;

class DeleteSongConfirmListener implements DialogInterface.OnClickListener {
    final RankItemLongClickListener parent;
    final RecorderBean song;
    DeleteSongConfirmListener(RankItemLongClickListener parent, RecorderBean song) {
        this.parent = parent;
        this.song = song;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Deletes first, then calls b_2.a with the same fixed name for every confirmed delete.
        parent.adapter.deleteSong(song);
        b_2.a(parent.adapter.context,"Outoffline_music_deletes");
    }
}
