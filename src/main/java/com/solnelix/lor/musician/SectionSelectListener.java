/*
 * Scrolls the sorted musician list to the first row for the chosen index letter, or to the top
 * when the adapter returns -1 for it.
 */
package com.solnelix.lor.musician;

import b2.sortlistview.OnSectionSelectedListener;

class SectionSelectListener implements OnSectionSelectedListener {

    final SortMusicianActivity activity;

    SectionSelectListener(SortMusicianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSelected(String s) {
        // Only the first character of the section string is used, so an empty string throws
        // StringIndexOutOfBoundsException.
        int position = activity.adapter.getPositionForSection(s
                .charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        } else {
            activity.listView.setSelection(0);

        }
    }
}
