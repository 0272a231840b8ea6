package com.solnelix.lor.mainpager;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class FindRefreshHandler implements in.srain.cube.views.ptr.l {
    final FindFragment fragment;

    FindRefreshHandler(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        fragment.loadData();
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content,
                     View header) {
        return in.srain.cube.views.ptr.i.b(frame, fragment.scrollView, header);
    }
}
