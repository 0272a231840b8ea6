/*
 * Links pull-to-refresh to UserFragment: a refresh that begins reloads the profile from the server
 * through loadUserInfo.
 */
package com.solnelix.lor.user;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class UserPtrHandler implements PtrHandler {

    final UserFragment fragment;

    UserPtrHandler(UserFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the fragment's scroll view rather than the given content, so a pull starts only at
        // its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.scrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadUserInfo(false);
    }

}
