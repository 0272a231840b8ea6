/*
 * Loads the recommended user list. On ret 200 it clears allUsers and fills it from the response,
 * then appends the same users to pendingUsers. It lets the activity shuffle them and refreshes the
 * adapter. Network failure shows the activity's error state.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReCommendUserResponseHandler extends LorResponseHandler {
    final ReCommendUserActivity recommendUserActivity;

    ReCommendUserResponseHandler(ReCommendUserActivity reCommendUserActivity) {
        this.recommendUserActivity = reCommendUserActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        recommendUserActivity.showNetworkError();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtils.logError("ReCommendUserActivity", response.toString());
        try {
            int ret = response.getInt("ret");
            // Any other ret, or a JSON error, leaves the lists and the view as they were.
            if (ret == 200) {
                recommendUserActivity.showLoading();
                // Only allUsers is cleared, so a second successful reply appends its users to
                // pendingUsers after the first batch.
                recommendUserActivity.allUsers.clear();
                JsonParseUtils.parseUserList(response,
                        recommendUserActivity.allUsers);
                recommendUserActivity.pendingUsers
                        .addAll(recommendUserActivity.allUsers);
                recommendUserActivity.shuffleRecommendUsers();
                recommendUserActivity.recommendAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
