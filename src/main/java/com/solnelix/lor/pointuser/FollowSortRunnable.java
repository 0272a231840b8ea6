/*
 * Saves the users from the last fetch on a background thread and then posts REFRESH_LIST to the
 * activity's handler, so the list refresh runs on the handler's thread. A requestTimeStamp of 0
 * goes to insertUsers and any other value goes to saveUsers.
 */
package com.solnelix.lor.pointuser;

class FollowSortRunnable implements Runnable {
    final FollowFetchCallback fetcher;

    FollowSortRunnable(FollowFetchCallback fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        if (fetcher.activity.requestTimeStamp == 0) {
            fetcher.activity.userManager.insertUsers(fetcher.activity.fetchedUsers);
        } else {
            fetcher.activity.userManager.saveUsers(fetcher.activity.fetchedUsers);
        }

        if (fetcher.activity.fetchedUsers.size() > 0) {
            fetcher.activity.handler.sendEmptyMessage(PointUserActivity.REFRESH_LIST);
        }
    }
}
