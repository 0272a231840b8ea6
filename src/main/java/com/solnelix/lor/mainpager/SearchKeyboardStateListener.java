/*
 * Keyboard state callback for SearchActivity. Every state is logged; -3 makes the search input's
 * cursor visible and -2 hides it, and any other value changes nothing. A null searchInput is
 * skipped.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.KeyboardStateListener;

class SearchKeyboardStateListener implements KeyboardStateListener{
    final SearchActivity activity;

    SearchKeyboardStateListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        LogUtil.logError("SearchActivity", "state : " + state);
        switch (state) {
            case -3:
                if(activity.searchInput != null){
                    activity.searchInput.setCursorVisible(true);
                }
                break;
            case -2:
                if(activity.searchInput != null){
                    activity.searchInput.setCursorVisible(false);
                }
                break;
            default:

                break;
        }
    }
}
