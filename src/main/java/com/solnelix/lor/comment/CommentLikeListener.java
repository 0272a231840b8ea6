/*
 * Action handler bound to one comment that sends a report request with that comment's id and type
 * 3, answered by the controller's responseHandler; the option argument is ignored.
 */
package com.solnelix.lor.comment;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.widget.ActionListener2;

class CommentLikeListener implements ActionListener2 {
    final CommentController controller;
    final CommentBean comment;

    CommentLikeListener(CommentController controller, CommentBean comment) {
        this.controller = controller;
        this.comment = comment;
    }

    @Override
    public void onAction(int option) {
        ApiRequests.reportOpus(this.controller.activity, this.comment.getCommentId(), 3, this.controller.responseHandler);
    }
}
