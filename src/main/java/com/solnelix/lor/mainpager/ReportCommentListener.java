/*
 * Report action for one comment; it logs an analytics event and sends a report for the comment's
 * id with type 3, and the reply goes to the activity's shared reportHandler.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.widget.ActionListener2;

class ReportCommentListener implements ActionListener2 {

    final NewSongActivity activity;
    final CommentBean comment;

    ReportCommentListener(final NewSongActivity activity, final CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onAction(int position) {
        com.umeng.analytics.MobclickAgent.onEvent(
                activity,
                "Workpage_reportCom_times");

        ApiRequests.reportOpus(
                activity,
                comment.getCommentId(), 3,
                activity.reportHandler);
    }
}
