/*
 * Runnable that asks the activity's search handler to run the current query by sending message
 * 102.
 */
package com.solnelix.lor.mainpager;

class SearchRunnable implements Runnable {
    final SearchActivity activity;

    SearchRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchHandler.sendEmptyMessage(102);
    }
}
