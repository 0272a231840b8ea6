/*
 * Comment-action callback that reports the bound comment from SongFormDetailActivity by its id
 * through ApiRequests.reportOpus.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.widget.ActionListener2;

class ReportCommentListener implements ActionListener2 {
    final SongFormDetailActivity activity;
    final CommentBean comment;

    @Override
    public void onAction(int action) {
        // The constant 3 and the activity's scrollListener are passed along with the comment id;
        // the int argument of onAction is ignored.
        ApiRequests.reportOpus(this.activity,
                this.comment.getCommentId(), 3, this.activity.scrollListener);
    }

    ReportCommentListener(SongFormDetailActivity owner, CommentBean comment) {
        this.activity = owner;
        this.comment = comment;
    }
}
