/*
 * Handles later pages of comments for SongFormDetailActivity. A 200 reply appends the parsed hot
 * and normal comments to sourceList, redraws, and reports whether more pages remain. Ret 1116
 * shows its retDesc in a dialog whose button closes the screen. A failed request shows a toast and
 * puts the load-more container into its error state.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreCommentsHandler extends LorResponseHandler {

    final SongFormDetailActivity activity;

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
        activity.loadMoreContainer.loadMoreError(statusCode, "加载失败，请重试");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            String retDesc = response.getString("retDesc");
            if (ret == 200) {
                activity.extraList = JsonParseUtils.parseHotAndNormalList(response);
                activity.sourceList.addAll(activity.extraList);
                this.activity.sourceAdapter.notifyDataSetChanged();
                // Same rule as the first page: fewer than 20 new items ends paging, and 20 or more
                // keeps it on.
                if (this.activity.extraList.size() < 20) {
                    activity.loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    activity.loadMoreContainer.loadMoreFinish(false, true);
                }
            } else if (ret == 1116) {
                new AlertDialog.Builder(activity)
                        .setMessage(retDesc)
                        .setNegativeButton("确定", new CommentLoadMoreErrorListener(this))
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error still finishes this load with more pages allowed, so the container
            // leaves its loading state.
            activity.loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    LoadMoreCommentsHandler(SongFormDetailActivity owner) {
        activity = owner;
    }
}
