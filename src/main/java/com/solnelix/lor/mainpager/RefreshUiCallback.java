/*
 * Handed to the refresh header in SearchAuthorFragment; the a method it implements has an empty
 * body.
 */
package com.solnelix.lor.mainpager;

class RefreshUiCallback implements in.srain.cube.views.ptr.h {
    final SearchAuthorFragment fragment;

    RefreshUiCallback(SearchAuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }
}
