/*
 * Handles the server response for the followed-user list that PointUserActivity.requestRefresh
 * asks for, and it reads and writes the activity's fields directly. When ret is 200 it stores the
 * response timeStamp in PreferenceStore and parses the "list" array into the activity's
 * fetchedUsers. If any users came back, it hands them to a FollowSortRunnable on a new thread to
 * be saved. A failed request shows the error view only while no followed users are shown, but
 * malformed JSON shows it every time.
 */
package com.solnelix.lor.pointuser;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FollowFetchCallback extends LorResponseHandler {
    final PointUserActivity activity;

    FollowFetchCallback(PointUserActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request shows the error view only if the local list is still empty; once users have
     * been loaded from the local store it calls showLoading instead.
     */
    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (activity.followedUsers.size() == 0) {
            activity.showNetworkError();
        } else {
            activity.showLoading();
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // The response is ignored once the activity is finishing, so the views and lists of a
        // closing screen are not touched.
        if (!activity.isFinishing()) {
            try {
                if (response.getInt("ret") == 200) {
                    if (activity.followedUsers.size() != 0) {
                        activity.showLoading();
                    }
                    activity.retryCount += 1;
                    LogUtils.logError("PointUserActivity", "Musician_getSingleLis : " + response.toString());
                    if (!response.isNull("timeStamp")) {
                        PreferenceStore.setUserTimeStamp(response.getLong("timeStamp"));
                    }
                    JSONArray dataArray = response.getJSONArray("list");
                    // fetchedUsers is cleared before parsing so that it holds only this response's
                    // users when the background thread reads it.
                    activity.fetchedUsers.clear();
                    JsonParseUtils.parseUserBeans(dataArray, activity.fetchedUsers);
                    LogUtils.logError("PointUserActivity", activity.fetchedUsers.toString() + activity.fetchedUsers.size());
                    // An empty result shows the no-follows status only when there are no local
                    // follows either; with local follows the screen is left as it is.
                    if (activity.fetchedUsers.size() > 0) {
                        // 启动一个线程来对List进行各种操作
                        new Thread(new FollowSortRunnable(this)).start();
                    } else if (activity.followedUsers.size() == 0) {
                        activity.showStatus("你没有关注用户，请使用搜索功能。", false, null);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                activity.showNetworkError();
            }
        }
    }
}
