/*
 * Updates the comment input's hint when the soft keyboard opens or closes on the album detail
 * screen. The commenter name in activity.replyComment decides the text: a non-empty name gives a
 * reply hint. When the keyboard closes and no name is set, the plain add-comment hint returns.
 */
package com.solnelix.lor.musician;

import android.text.TextUtils;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.KeyboardStateListener;

class KeyboardStateListener2 implements KeyboardStateListener {

    final AlbumDetailActivity activity;

    KeyboardStateListener2(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // On showing, the hint changes only if a reply target exists; otherwise it keeps
            // whatever it had.
            case -3:
                //显示键盘
                LogUtil.logError("AlbumDetailActivity", "显示");
                if (!TextUtils.isEmpty(activity.replyComment.getCommenterName())) {
                    activity.commentInput.setHint("回复：" + activity.replyComment.getCommenterName());
                }
                break;
            case -2:
                //隐藏键盘
                activity.listView.requestFocus();
                LogUtil.logError("AlbumDetailActivity", "隐藏");
                // Focus has just moved to the list. The hint is rebuilt from the reply target, so
                // an empty or null name falls back to the add-comment hint. State values other
                // than -3 and -2 are ignored.
                if (!TextUtils.isEmpty(activity.replyComment.getCommenterName())) {
                    activity.commentInput.setHint("回复：" + activity.replyComment.getCommenterName());

                } else {
                    activity.commentInput.setHint("添 加 评 论");
                }
                break;
        }
    }
}
