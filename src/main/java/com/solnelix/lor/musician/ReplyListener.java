/*
 * Comment list callbacks for RapRadioActivity. A tap logs the comment, runs a reply action for it
 * and records an analytics event. A long press calls showCommentMenu.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.comment.CommentActionListener;
import com.solnelix.lor.utils.LogUtil;

class ReplyListener implements CommentActionListener {

    final RapRadioActivity activity;

    @Override
    public void onItemClick(CommentBean bean) {
        LogUtil.logError("RapRadioActivity", "回复：" + bean.toString());
        // A tap starts a reply to that comment. A long press opens the comment options.
        new ReplyClickListener(this.activity, bean).onAction(0);
        // The Umeng event is sent on every tap, after the reply action has run.
        com.umeng.analytics.MobclickAgent.onEvent(this.activity, "MusicianAlbum_click_replyauthor");
    }

    @Override
    public void onItemLongClick(CommentBean bean) {
        this.activity.showCommentMenu(bean);
    }

    ReplyListener(RapRadioActivity activity) {
        this.activity = activity;
    }

}
