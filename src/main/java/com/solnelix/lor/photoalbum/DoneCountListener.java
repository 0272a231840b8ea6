/*
 * Writes the current selection count, in parentheses, into the send button's label.
 */
package com.solnelix.lor.photoalbum;

class DoneCountListener implements CountCallback {

    final ImageGridActivity activity;

    DoneCountListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int count) {
        activity.sendButton.setText("完成(" + count + ")");
    }
}
