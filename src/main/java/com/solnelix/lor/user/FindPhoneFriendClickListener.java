/*
 * Dialog button handler for FindFriendActivity that logs the person47 event and then opens
 * FindPhoneFriendActivity. It ignores which button fired, so it belongs only on the button meant
 * to open that screen.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.EventTracker;

class FindPhoneFriendClickListener implements DialogInterface.OnClickListener {
    final FindFriendActivity activity;
    FindPhoneFriendClickListener(FindFriendActivity findFriendActivity) {
        this.activity = findFriendActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.onEvent("person47");

        Intent intent = new Intent(activity, FindPhoneFriendActivity.class);
        activity.startActivity(intent);
    }
}
