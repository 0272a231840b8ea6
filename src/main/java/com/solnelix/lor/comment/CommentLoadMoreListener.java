/*
 * Bridges the load-more container's callback to the controller: each time the list footer asks for
 * more, it logs the event and calls loadMoreComments; the container argument is unused.
 */
package com.solnelix.lor.comment;

import com.solnelix.lor.utils.LogUtil;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class CommentLoadMoreListener implements LoadMoreHandler {
    final CommentController controller;

    CommentLoadMoreListener(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        LogUtil.logError("CommentControler", "onLoadMore");
        this.controller.loadMoreComments();
    }
}
