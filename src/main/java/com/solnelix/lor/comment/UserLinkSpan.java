/*
 * Turns a span of comment text into a link to a user profile. A tap opens the current user's own
 * page when the stored uid equals userName, otherwise the singer page, passing a HotSingerBean
 * with that value as its account. CommentAdapter attaches one over a reply target's nickname and
 * over each @mention.
 */
package com.solnelix.lor.comment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

/**
 * 评论每条跳转
 */
class UserLinkSpan extends ClickableSpan implements View.OnClickListener {
    final CommentAdapter adapter;
    /**
     * Callers pass a user id here, either getToAuthorId or a UserBean uid, and it is compared with
     * the stored uid.
     */
    private String userName;

    public UserLinkSpan(CommentAdapter adapter, String userName) {
        this.adapter = adapter;
        this.userName = userName;
    }

    /**
     * ClickableSpan.onClick(View) and View.OnClickListener.onClick share this signature, so this
     * one method serves both.
     */
    @Override
    public void onClick(View v) {
        LogUtil.logError("CommentAdapter", userName);
        Intent intent;
        String uid = PreferenceStore.getUid();
        if (uid != null && uid.equals(userName)) {
            intent = new Intent(adapter.context2, UserActivity.class);
        } else
            intent = new Intent(adapter.context2, SingerActivity_140.class);
        // Unlike AuthorClickListener, this sets no avatar URL on the bean.
        HotSingerBean singerBean = new HotSingerBean();
        singerBean.setAccount(userName);
        intent.putExtra("bean", singerBean);
        adapter.context2.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(""));
        ds.setUnderlineText(false);
    }
}
