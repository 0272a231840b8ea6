/*
 * Handles the reply to a comment-delete request started from CommentDeleteListener, reaching the
 * activity and the comment through that parent. Neither outcome acts once the activity is
 * finishing. On ret 200 the comment leaves the shown list and the adapter refreshes. On ret 1201
 * or 1205 the re-login dialog opens. A failed request shows a no-network toast.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteCommentCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    final CommentDeleteListener parent;

    DeleteCommentCallback(CommentDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        super.onFailure(statusCode, headers, throwable, jsonObject);
        if (!this.parent.activity.isFinishing()) {
            ToastUtil.showShortToast("无法连接网络");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);
        if (!this.parent.activity.isFinishing()) {
            try {
                int retCode = jsonObject.getInt("ret");
                if (retCode == 200) {
                    ToastUtil.showShortToast("删除成功");
                    // List.remove(Object) drops the first element equal to this comment; other ret
                    // codes leave the list untouched.
                    this.parent.activity.comments.remove(this.parent.comment);
                    this.parent.activity.commentAdapter.notifyDataSetChanged();
                } else if (retCode == 1201 || retCode == 1205) {
                    AppUtils.showReLoginDialog(this.parent.activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
