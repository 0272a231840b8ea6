/*
 * Routes taps and long presses on a comment row of the album detail screen. A tap starts a reply
 * through ReplyClickListener2 and records an analytics event. A long press hands the comment to
 * the activity's comment menu.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.LogUtil;

/**
 * 评论长按、点击的回调
 */
class AlbumCommentActionListener implements com.solnelix.lor.comment.CommentActionListener {

    final AlbumDetailActivity activity;

    AlbumCommentActionListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CommentBean comment) {
        //点击回复评论
        LogUtil.logError("AlbumDetailActivity", "回复：" + comment.toString());
        // ReplyClickListener2.onAction ignores its position argument, so 0 is passed only to
        // satisfy the signature.
        new ReplyClickListener2(activity, comment).onAction(0);
        com.umeng.analytics.MobclickAgent.onEvent(activity, "MusicianAlbum_click_replyauthor");
    }

    @Override
    public void onItemLongClick(CommentBean comment) {
        // Long press opens the options: reply, report and, on one's own comment, delete.
        LogUtil.logError("AlbumDetailActivity", "删除：" + comment.toString());
        activity.showCommentMenu(comment);
    }
}
