/*
 * Opens the song screen for a praised opus. A click starts a thread running SongFetchTask, which
 * requests the opus by id, and SongFetchHandler handles the reply.
 */
package com.solnelix.lor.message;

import android.view.View;

class SongClickListener implements View.OnClickListener {
    final PraiseBean praiseBean;
    final PraiseMeAdapter adapter;

    SongClickListener(PraiseMeAdapter adapter, PraiseBean praiseBean) {
        this.adapter = adapter;
        this.praiseBean = praiseBean;
    }

    @Override
    public void onClick(View v) {
        com.loopj.android.http.JsonHttpResponseHandler handler = new SongFetchHandler(this);
        // Loads the opus details on a background thread
        Thread fetchThread = new Thread(new SongFetchTask(this, handler));
        fetchThread.start();
    }
}
