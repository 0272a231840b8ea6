/*
 * Handles a tap on a comment author's avatar. It records an analytics event, then opens the
 * current user's own page when the author id equals the stored uid, or the author's singer page
 * otherwise. Either page receives a HotSingerBean built from the comment's author id and avatar.
 */
package com.solnelix.lor.comment;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.PreferenceStore;

class AuthorClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentBean comment;

    AuthorClickListener(CommentAdapter adapter, CommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context2, "MusicianAlbum_click_commterauthor");
        String uid = PreferenceStore.getUid();
        Intent intent;
        // A null uid means nobody is logged in, so every author opens the singer page.
        if (uid != null && uid.equals(comment.getAuthorId()))
            intent = new Intent(adapter.context2, UserActivity.class);
        else
            intent = new Intent(adapter.context2, SingerActivity_140.class);
        HotSingerBean singerBean = new HotSingerBean();
        singerBean.setAccount(comment.getAuthorId());
        singerBean.setAvatarUrl(comment.getCommenterPic());
        intent.putExtra("bean", singerBean);
        adapter.context2.startActivity(intent);
    }
}
