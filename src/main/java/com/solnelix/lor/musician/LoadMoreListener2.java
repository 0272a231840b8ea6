/*
 * Passes the load-more event from the song form detail list to the activity's loadMore and logs
 * each trigger under the activity's tag.
 */
package com.solnelix.lor.musician;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import com.solnelix.lor.utils.LogUtil;

class LoadMoreListener2 implements LoadMoreHandler {

    final SongFormDetailActivity activity;

    LoadMoreListener2(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loader) {
        LogUtil.logError("SongFormDetailActivity", "加载");
        activity.loadMore();
    }
}
