package com.solnelix.lor.mainpager;

import com.solnelix.lor.comment.CommentActionListener;
import com.solnelix.lor.bean.CommentBean;

/**
 * Comment list callbacks: a click opens the options for that comment through the activity, and a
 * long click does nothing.
 */
class SongChangeListener implements CommentActionListener {

    final NewSongActivity activity;

    SongChangeListener(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CommentBean bean) {
        CommentBean comment = bean;
        activity.showCommentOptions(comment);
    }

    @Override
    public void onItemLongClick(CommentBean bean) {

    }
}
