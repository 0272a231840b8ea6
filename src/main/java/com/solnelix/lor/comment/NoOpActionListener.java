/*
 * ActionListener whose onAction does nothing; the controller reference it stores is never read.
 */
package com.solnelix.lor.comment;

import com.solnelix.lor.widget.ActionListener;

class NoOpActionListener implements ActionListener {
    final CommentController controller;

    NoOpActionListener(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction() {
    }
}
