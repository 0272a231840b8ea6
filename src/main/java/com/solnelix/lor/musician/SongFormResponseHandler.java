/*
 * Applies the song form detail reply to the activity. Every outcome stops the pull-to-refresh
 * spinner, and ret 200 refills songDetail, binds it through bindSongInfo and refreshes the comment
 * adapter.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.MyApp;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class SongFormResponseHandler extends LorResponseHandler {

    final SongFormDetailActivity activity;

    SongFormResponseHandler(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {

        ToastUtil.showShortToast(MyApp.getInstance().getString(
                R.string.lor_weaknet)
                + "(错误码:" + statusCode + ")");
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        LogUtil.logError("SongFormDetailActivity", jsonObject.toString());
        try {
            int ret = jsonObject.getInt("ret");
            activity.refreshLayout.refreshComplete();

            if (ret == 200) {
                // The items are cleared before parseAlbum fills the same songDetail object, so a
                // reload starts from an empty item list.
                activity.songDetail.getItems().clear();
                JsonParseUtils.parseAlbum(activity.songDetail,
                        jsonObject);
                LogUtil.logError("SongFormDetailActivity", activity.songDetail.toString());
                activity.bindSongInfo(activity.songDetail);

                // The empty view's tap goes to the activity, which acts as the click listener, and
                // it is wired only after a successful load.
                activity.emptyView.setOnClickListener(activity);
                activity.commentAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If getInt fails, the earlier refreshComplete never ran, so it is called here; a
            // later parse error makes this the second call.
            activity.refreshLayout.refreshComplete();
        }
    }
}
