/*
 * Handles the first page of comments for SongFormDetailActivity. On ret 200 it stores the reply's
 * timeStamp in lastTime, parses hot and normal comments into extraList and replaces sourceList's
 * contents with them. The page size then tells the load-more container whether more pages exist.
 * Ret 1200 opens the login dialog, and 1116 shows retDesc in a dialog whose button closes the
 * screen. A failed request only shows a toast with the status code.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoadCommentsHandler extends LorResponseHandler {
    final SongFormDetailActivity activity;

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("SongFormDetailActivity", "postGetCommentOpus : " + response.toString());
        try {
            int ret = response.getInt("ret");
            String retDesc = response.getString("retDesc");
            if (ret == 200) {
                activity.lastTime = response.getLong("timeStamp");
                activity.extraList = JsonParseUtils.parseHotAndNormalList(response);
                // A page shorter than 20 items marks the list as exhausted. For example, 12 items
                // give loadMoreFinish(false, false), while exactly 20 give (false, true) and
                // paging stays on.
                if (activity.extraList.size() < 20) {
                    activity.loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    activity.loadMoreContainer.loadMoreFinish(false, true);
                }
                // Cleared and refilled in place, so the list object stays the same; an empty page
                // leaves it empty.
                activity.sourceList.clear();
                for (int i = 0; i < activity.extraList.size(); i++) {
                    activity.sourceList.add((CommentBean) this.activity.extraList.get(i));
                }
                LogUtil.logError("SongFormDetailActivity", "sourcelist.size() : " + activity.sourceList.size());
                this.activity.sourceAdapter.notifyDataSetChanged();
            } else if (ret == 1200) {
                AppUtils.showLoginDialog(activity);
            } else if (ret == 1116) {
                new AlertDialog.Builder(activity)
                        .setMessage(retDesc)
                        .setNegativeButton("确定", new CommentLoadErrorListener(this))
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    LoadCommentsHandler(SongFormDetailActivity owner) {
        this.activity = owner;
    }
}
