/*
 * Reloads OfflineWorkActivity's works through loadWorks on every pull gesture, whichever end of
 * the list was pulled.
 */
package com.solnelix.lor.musician;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class OfflineWorkRefreshListener implements OnRefreshListener {
    final OfflineWorkActivity owner;

    OfflineWorkRefreshListener(OfflineWorkActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.loadWorks();
    }
}
