package com.solnelix.lor.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.musician.SongFormDetailActivity;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

/**
 * Opens the work named in a message. The target screen depends on the bean's subType.
 */
class ContentClickListener implements View.OnClickListener {
    final CommentBean bean;
    final CommentAdapter adapter;

    ContentClickListener(CommentAdapter adapter, CommentBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        LogUtil.logError("CommentAdapter", this.bean.getSid());
        // An empty sid or "0" means the work has been deleted, so only a toast is shown.
        if (TextUtils.isEmpty(this.bean.getSid()) || this.bean.getSid().equals("0")) {
            ToastUtil.showShortToast("该作品已删除");
        } else if (this.bean.getSubType().equals("1")) {
            Intent intent2 = new Intent(this.adapter.context, AlbumDetailActivity.class);
            intent2.putExtra("albumId", this.bean.getSid());
            this.adapter.context.startActivity(intent2);
        } else if (this.bean.getSubType().equals("2")) {
            Intent intent3 = new Intent(this.adapter.context, SongFormDetailActivity.class);
            intent3.putExtra("id", this.bean.getSid());
            this.adapter.context.startActivity(intent3);
        } else if (this.bean.getSubType().equals("3")) {
            Intent intent4 = new Intent(this.adapter.context, RapRadioActivity.class);
            intent4.putExtra("id", this.bean.getSid());
            this.adapter.context.startActivity(intent4);
        } else if (this.bean.getSubType().equals("4")) {
            Intent intent5 = new Intent(this.adapter.context, BattleDetailActivity.class);
            intent5.putExtra("id", this.bean.getSid());
            this.adapter.context.startActivity(intent5);
        } else {
            RecorderBean bean6 = new RecorderBean();
            bean6.setId(this.bean.getSid());
            Intent intent6 = new Intent(this.adapter.context, NewSongActivity.class);
            intent6.putExtra("bean", bean6);
            this.adapter.context.startActivity(intent6);
        }
        // Counted on every click, including the deleted-work toast.
        EventTracker.onEvent("message03");
    }
}
