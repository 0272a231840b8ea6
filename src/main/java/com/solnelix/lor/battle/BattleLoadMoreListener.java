/*
 * Lets BattleListFragment's load-more footer request the next page through loadBattles(true),
 * which uses the current list size as the offset.
 */
package com.solnelix.lor.battle;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class BattleLoadMoreListener implements LoadMoreHandler {
    final BattleListFragment fragment;

    BattleLoadMoreListener(BattleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadBattles(true);
    }

}
