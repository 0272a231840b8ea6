package com.solnelix.lor.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnelix.lor.bean.CommentBean;

/**
 * Opens ReplyCommentActivity for one comment and counts the event.
 */
class ReplyClickListener implements View.OnClickListener {
    final CommentBean bean;
    final CommentAdapter adapter;

    ReplyClickListener(CommentAdapter adapter, CommentBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ReplyCommentActivity.class);
        Bundle bundle = new Bundle();
        // The bean is passed whole under "bean". putSerializable requires CommentBean to be
        // Serializable.
        bundle.putSerializable("bean", this.bean);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
        com.umeng.analytics.MobclickAgent.onEvent(this.adapter.context, "Comment_enterreply_times");
    }
}
