/*
 * Handles the server reply for one page of the album's comments. On ret 200 it parses hot and
 * normal comments, appends them to the activity's shown list and tells the load-more footer
 * whether another page may follow. On ret 1116 it shows the server's message in a dialog whose
 * button closes the activity. A network failure shows a toast with the status code and marks the
 * footer as failed.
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

/**
 * 评论列表的回调
 */
class CommentListCallback extends LorResponseHandler {

    final AlbumDetailActivity activity;

    CommentListCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.http_failure_tip) + "(错误码:" + statusCode + ")");
        activity.loadMoreContainer.loadMoreError(statusCode, "加载失败，请重试");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            String retDesc = response.getString("retDesc");

            if (ret == 200) {
                // extraList is replaced rather than extended, so it holds only the latest page,
                // while comments keeps growing.
                activity.extraList = JsonParseUtils.parseHotAndNormalList(response);
                activity.comments.addAll(activity.extraList);
                activity.commentAdapter.notifyDataSetChanged();
                // 20 works as the page size here. A page of 12 entries passes false as hasMore and
                // stops further loading, while a page of 20 passes true and keeps loading enabled.
                if (activity.extraList.size() < 20) {
                    activity.loadMoreContainer.loadMoreFinish(false,false);
                } else {
                    activity.loadMoreContainer.loadMoreFinish(false,true);
                }
            } else if (ret == 1116) {
                new AlertDialog.Builder(activity)
                        .setMessage(retDesc)
                        .setNegativeButton("确定", new DismissClickListener(this))
                        .show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply still ends the loading state and leaves more loading enabled, so
            // the user can scroll to try again.
            activity.loadMoreContainer.loadMoreFinish(false,true);
        }
    }
}
