/*
 * Reports the comment bound at construction through ApiRequests.reportOpus, passing its id, the
 * constant 3 and the activity's listener; the position argument is ignored.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.widget.ActionListener2;

class CommentPageListener  implements ActionListener2 {
	final RapRadioActivity activity;
	final CommentBean comment;

	CommentPageListener(RapRadioActivity activity, CommentBean comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onAction(int position) {
		ApiRequests.reportOpus(activity, comment.getCommentId(), 3,
				activity.listener);

	}
}
