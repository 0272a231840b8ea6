/*
 * Implementation of h installed on AttentionFragment's refresh header, whose a method does
 * nothing.
 */
package com.solnelix.lor.mainpager;

/**
 * 刷新头部回调，空实现
 */
class PtrEmptyHeaderListener implements in.srain.cube.views.ptr.h {
	final AttentionFragment fragment;
    PtrEmptyHeaderListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }
}
