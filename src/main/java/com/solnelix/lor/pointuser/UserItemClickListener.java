/*
 * Click handler bound to one search-result row. It reads the adapter's listener when the row is
 * clicked, so a listener set after binding is still used, and with a null listener the click does
 * nothing.
 */
package com.solnelix.lor.pointuser;

import android.view.View;

import com.solnelix.lor.bean.UserBean;

class UserItemClickListener implements View.OnClickListener {
    final UserSearchAdapter adapter;
    final UserBean user;

    UserItemClickListener(UserSearchAdapter adapter, UserBean user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onUserSelected(user);
        }
    }
}
