/*
 * Reply action for one comment. It always logs an analytics event. If the user is not logged in,
 * only the login dialog is shown. Otherwise the comment box gets focus and a reply hint, and the
 * comment layout is shown. The target's author name and id are stored on the activity's shared
 * comment draft, and the soft keyboard is toggled.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.ActionListener2;

class ReplyCommentListener implements ActionListener2 {

    final NewSongActivity activity;
    final CommentBean comment;

    ReplyCommentListener(final NewSongActivity activity, final CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onAction(int position) {
        com.umeng.analytics.MobclickAgent.onEvent(
                activity,
                "Workpage_replycomment_times");

        if (PreferenceStore.isOnLogin()) {
            // Focusable and focusable-in-touch-mode are set before requestFocus, because
            // requestFocus does nothing on a view that cannot take focus.
            activity.commentEdit.setSelected(true);
            activity.commentEdit
                    .setHint("回复@" + comment.getCommenterName());
            LogUtil.logError("NewSongActivity", comment.toString());
            LogUtil.logError("NewSongActivity",
                    comment.getCommenterName());
            activity.commentEdit.setFocusable(true);
            activity.commentEdit.setFocusableInTouchMode(true);
            activity.commentEdit.requestFocus();
            activity.commentLayout.setVisibility(View.VISIBLE);
            // The draft keeps the author name, which SoftKeyboardListener later uses for the hint,
            // and the id of the comment being replied to.
            activity.comment
                    .setCommenterName(comment
                            .getCommenterName());
            activity.comment.setToCommentId(comment
                    .getCommentId());
            // toggleSoftInput flips the keyboard, so it opens when it was hidden.
            activity.inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);

        } else {
            AppUtils.showLoginDialog((Context) activity);
        }
    }
}
