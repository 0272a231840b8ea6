/*
 * Click listener that does nothing; CommentAdapter sets it on the comment text so that the view
 * becomes clickable.
 */
package com.solnelix.lor.comment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    NoOpClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
