/*
 * Comment-action callback for SongFormDetailActivity that shows a delete-confirmation dialog for
 * the bound comment. The DeleteResponseHandler is created before the dialog and passed, together
 * with this object, to the confirm button's listener. The int parameter of onAction is not used.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.widget.ActionListener2;

class ConfirmCommentDeleteListener implements ActionListener2 {
    final SongFormDetailActivity activity;
    final CommentBean comment;

    @Override
    public void onAction(int parameter) {
        DeleteResponseHandler deleteResponseHandler = new DeleteResponseHandler(this);
        new AlertDialog.Builder(activity)
                .setMessage("是否删除此评论？")
                .setPositiveButton("删除", new ConfirmDeleteClickListener(this, deleteResponseHandler))
                .setNegativeButton("取消", new CancelClickListener2(this))
                .show();
    }

    ConfirmCommentDeleteListener(SongFormDetailActivity activity, CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }
}
