/*
 * Called by the load-more container when more rows are wanted. It asks OnlineBattleFragment for
 * the next page with loadBattles(true), which appends to battleList.
 */
package com.solnelix.lor.battle;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class BattleLoadMoreListener2 implements LoadMoreHandler {
    final OnlineBattleFragment fragment;

    BattleLoadMoreListener2(OnlineBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        fragment.loadBattles(true);
    }
}
