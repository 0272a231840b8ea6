/*
 * Filters the followed users as the user types in PointUserActivity's search box. Each change
 * clears filteredUsers, asks PointUserDao for matches to the full current text and refreshes the
 * search adapter. The result list is visible only while the text is non-empty.
 */
package com.solnelix.lor.pointuser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final PointUserActivity activity;

    SearchTextWatcher(PointUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cleared first so that matches do not pile up across keystrokes.
        activity.filteredUsers.clear();
        activity.userManager.searchFollowedUsers(activity.filteredUsers, s.toString());
        activity.searchAdapter.notifyDataSetChanged();
        // Clearing the box hides the filtered list and, if there are no follows, shows the
        // no-follows status again.
        if (s.length() == 0) {
            if (activity.followedUsers.size() == 0) {
                activity.showStatus("你没有关注用户，请使用搜索功能。", false, null);
            }
            activity.searchResultList.setVisibility(View.GONE);
        } else {
            activity.searchResultList.setVisibility(View.VISIBLE);
            activity.showLoading();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
