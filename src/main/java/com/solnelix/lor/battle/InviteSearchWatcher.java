/*
 * Watches the invite screen's search box and, after each edit, either searches users for the
 * trimmed text or resets the activity's search state and reloads its follower list.
 */
package com.solnelix.lor.battle;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Searches users as the invite keyword changes; clearing the keyword brings back the followed
 * users.
 */
class InviteSearchWatcher implements TextWatcher {
    final InviteBattleActivity activity;

    InviteSearchWatcher(InviteBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Spaces alone count as empty, since the text is trimmed first.
        if (TextUtils.isEmpty(keyword)) {
            activity.hasMore = false;
            activity.keyword = null;
            activity.loadFollowers(false);
        } else {
            activity.searchUsers(keyword, false);
        }
    }
}
