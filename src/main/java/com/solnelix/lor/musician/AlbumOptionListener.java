/*
 * Handles an option action on an album comment by sending a report request for that comment with
 * the fixed type argument 3; the reply goes to the activity's responseHandler.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.widget.ActionListener2;

class AlbumOptionListener implements ActionListener2 {

    final AlbumDetailActivity activity;
    final CommentBean album;

    AlbumOptionListener(AlbumDetailActivity activity, CommentBean album) {
        this.activity = activity;
        this.album = album;
    }

    /**
     * The position argument is not read, so every action sends the same report.
     */
    @Override
    public void onAction(int position) {
        ApiRequests.reportOpus(activity, album.getCommentId(),
                3, activity.responseHandler);
    }
}
