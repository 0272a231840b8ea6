package com.solnelix.lor.musician;

import in.srain.cube.views.ptr.loadmore.a_2;
import in.srain.cube.views.ptr.loadmore.e;

import com.solnelix.lor.utils.LogUtil;

class LoadMoreListener2 implements e {

    final SongFormDetailActivity activity;

    LoadMoreListener2(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 loader) {
        LogUtil.logError("SongFormDetailActivity", "加载");
        activity.loadMore();
    }
}
