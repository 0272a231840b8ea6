/*
 * Shows the current number of followed users in the activity's tip text each time the adapter
 * reports a new selection count.
 */
package com.solnelix.lor.login;

class RecommendCountListener implements SelectCountCallback {
    final ReCommendUserActivity recommendUserActivity;

    RecommendCountListener(ReCommendUserActivity reCommendUserActivity) {
        this.recommendUserActivity = reCommendUserActivity;
    }
    @Override
    public void onCountChanged(int count) {
        recommendUserActivity.tipText.setText("你当前已选择关注" + count + "位说唱达人");
    }
}
