/*
 * Footer load-more hook: each event from the container calls fragment.loadData(true), which asks
 * for the next 30 rows after those already loaded.
 */
package com.solnelix.lor.battle;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class BattleLoadMoreHandler implements LoadMoreHandler {

    final BattleAccompanyFragment fragment;

    BattleLoadMoreHandler(BattleAccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadData(true);
    }

}
