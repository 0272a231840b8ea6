/*
 * Comment list listener for the song form detail screen. A tap starts a reply to that comment
 * through ReplyCommentListener and records an analytics event, while a long press opens the
 * activity's comment menu.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.comment.CommentActionListener;
import com.solnelix.lor.utils.LogUtil;

class ReplyListener2 implements CommentActionListener {

    final SongFormDetailActivity activity;

    ReplyListener2(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CommentBean comment) {
        LogUtil.logError("SongFormDetailActivity", "回复：" + comment.toString());
        new ReplyCommentListener(activity, comment).onAction(0);
        com.umeng.analytics.MobclickAgent.onEvent(
                activity, "MusicianAlbum_click_replyauthor");
    }

    @Override
    public void onItemLongClick(CommentBean comment) {
        activity.showCommentMenu(comment);
    }
}
