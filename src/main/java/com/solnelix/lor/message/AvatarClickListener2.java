package com.solnelix.lor.message;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.PreferenceStore;

/**
 * One instance is shared by all rows. The row is found through the ViewHolder stored in the
 * clicked view's tag.
 */
class AvatarClickListener2 implements View.OnClickListener {
    final CommentAdapter adapter;

    AvatarClickListener2(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CommentBean bean;
        ViewHolder holder = (ViewHolder) v.getTag();
        Intent intent = null;
        // Only the avatar view is handled. Any other id does nothing.
        switch (v.getId()) {
            case R.id.icon /*2131493402*/:
                bean = holder.getBean();
                String uid = PreferenceStore.getUid();
                // A null uid or another user's id opens the singer page. The signed-in user's own
                // id opens UserActivity.
                if (uid == null || !uid.equals(bean.getAuthorId())) {
                    intent = new Intent(this.adapter.context, SingerActivity_140.class);
                } else {
                    intent = new Intent(this.adapter.context, UserActivity.class);
                }
                // Both pages get a HotSingerBean carrying only the account and the avatar URL.
                HotSingerBean bean2 = new HotSingerBean();
                bean2.setAccount(bean.getAuthorId());
                bean2.setAvatarUrl(bean.getCommenterPic());
                intent.putExtra("bean", bean2);
                this.adapter.context.startActivity(intent);
                com.umeng.analytics.MobclickAgent.onEvent(this.adapter.context, "Comment_avater_times");
                return;
            default:
                return;
        }
    }
}
