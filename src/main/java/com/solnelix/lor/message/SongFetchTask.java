/*
 * A Runnable run on the thread started by SongClickListener. It sends the opus-by-id request for
 * the clicked bean's opus id, and the given handler receives the reply.
 */
package com.solnelix.lor.message;

import com.solnelix.lor.dao.ApiRequests;

class SongFetchTask implements Runnable {
    final SongClickListener clickListener;
    final com.loopj.android.http.JsonHttpResponseHandler handler;

    SongFetchTask(SongClickListener clickListener, com.loopj.android.http.JsonHttpResponseHandler handler) {
        this.clickListener = clickListener;
        this.handler = handler;
    }

    @Override
    public void run() {
        ApiRequests.getOpusById(clickListener.praiseBean.getOpusId(), handler);
    }
}
