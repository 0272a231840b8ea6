/*
 * Returns the search result the user tapped to the screen that started OnNetSearchUserActivity, as
 * a serializable "at" extra with RESULT_OK, and closes the search screen;
 * PointUserActivity.onActivityResult passes the same extra one level further.
 */
package com.solnelix.lor.pointuser;

import android.app.Activity;
import android.content.Intent;

import com.solnelix.lor.bean.UserBean;

class SearchResultSelectListener implements UserSelectListener {
    final OnNetSearchUserActivity activity;

    SearchResultSelectListener(OnNetSearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserSelected(UserBean user) {
        Intent intent = new Intent();
        intent.putExtra("at", user);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
