/*
 * Handles the server reply to a comment delete started from RapRadioActivity. A failed request
 * shows a network toast. On success the ret code decides the outcome: 200 drops the comment
 * locally and reloads detail and comments, and 1201 or 1205 bring up the re-login dialog.
 */
package com.solnelix.lor.musician;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

class DeleteCommentHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final DeleteCommentListener owner;

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject jsonObject) {
        super.onFailure(statusCode, headers, throwable, jsonObject);
        // Skipped while the activity is finishing, so no toast is shown for a screen that is
        // already closing.
        if (this.owner.activity.isFinishing()) {
            return;
        }
        ToastUtil.showShortToast("无法连接网络");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (this.owner.activity.isFinishing()) {
            return;
        }
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                ToastUtil.showShortToast("删除成功");
                // The bound CommentBean is removed from sourceList before the adapter is notified,
                // so the row goes away at once; the two calls that follow then reload detail and
                // comments from the server.
                this.owner.activity.sourceList.remove(this.owner.comment);
                this.owner.activity.sourceAdapter.notifyDataSetChanged();
                this.owner.activity.loadRadioDetail();
                this.owner.activity.refreshComments();
                return;
            }
            // Any other ret code ends here with no feedback to the user.
            if ((ret != 1201) && (ret != 1205)) return;

            AppUtils.showReLoginDialog(this.owner.activity);
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    DeleteCommentHandler(DeleteCommentListener owner) {
        this.owner = owner;
    }
}
