/*
 * Bridges the load-more container to the album detail screen: each time the container asks for
 * more, it logs and calls activity.loadMoreComments, ignoring the container argument.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.utils.LogUtil;

class LoadMoreListener3 implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {

    final AlbumDetailActivity activity;

    LoadMoreListener3(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer container) {
        LogUtil.logError("AlbumDetailActivity", "加载");
        this.activity.loadMoreComments();
    }
}
