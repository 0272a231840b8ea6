/*
 * Callback for a user picked from a list; PointUserActivity and SearchResultSelectListener
 * implement it, and UserItemClickListener calls it.
 */
package com.solnelix.lor.pointuser;

import com.solnelix.lor.bean.UserBean;

interface UserSelectListener {
    void onUserSelected(UserBean user);
}
