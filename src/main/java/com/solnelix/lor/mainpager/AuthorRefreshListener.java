/*
 * Pull-to-refresh handler for the author search fragment: a refresh reloads the first page of
 * results, and the content always reports that it can't be pulled.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AuthorRefreshListener implements PtrHandler {
    final SearchAuthorFragment fragment;

    AuthorRefreshListener(SearchAuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // false asks for a replacing load from offset 0 rather than an appended page.
        fragment.loadData(false);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return false;
    }
}
