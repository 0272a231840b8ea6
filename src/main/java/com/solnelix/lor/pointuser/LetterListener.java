/*
 * Scrolls the followed-user list to the first entry whose sort letter matches the side-bar letter
 * the user touched.
 */
package com.solnelix.lor.pointuser;

class LetterListener implements OnSortLetterListener {
    final PointUserActivity activity;

    LetterListener(PointUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setSortLetter(String s) {
        // 该字母首次出现的位置
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // Only the first character of s is used, so s must be non-empty; -1 means no entry has
        // that letter and the list is not scrolled.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
