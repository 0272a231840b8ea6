package com.solnelix.lor.rank;

import android.content.DialogInterface;

import com.solnelix.lor.bean.RecorderBean;
import com.umeng.analytics.MobclickAgent;

class DeleteSongConfirmListener implements DialogInterface.OnClickListener {
    final RankItemLongClickListener parent;
    final RecorderBean song;
    DeleteSongConfirmListener(RankItemLongClickListener parent, RecorderBean song) {
        this.parent = parent;
        this.song = song;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Deletes first, then calls MobclickAgent.onEvent with the same fixed name for every confirmed delete.
        parent.adapter.deleteSong(song);
        MobclickAgent.onEvent(parent.adapter.context,"Outoffline_music_deletes");
    }
}
