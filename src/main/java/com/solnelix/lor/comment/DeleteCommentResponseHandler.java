/*
 * Handles the reply to a delete-comment request and reaches controller state through its owning
 * DeleteCommentListener. A network failure shows a toast. With ret 200, it shows a success toast,
 * reloads the comment list and asks the optional refreshable to refresh. With ret 1201 or 1205, it
 * shows the re-login dialog.
 */
package com.solnelix.lor.comment;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteCommentResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final DeleteCommentListener owner;

    DeleteCommentResponseHandler(DeleteCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // Both callbacks skip all UI work once the activity is null or finishing, so nothing is
        // shown after the screen closes.
        if(this.owner.controller.activity != null && !this.owner.controller.activity.isFinishing()) {
            ToastUtil.showShortToast("无法连接网络");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if(this.owner.controller.activity != null && !this.owner.controller.activity.isFinishing()) {
            try {
                int ret = response.getInt("ret");
                if(ret == 200) {
                    ToastUtil.showShortToast("删除成功");
                    // reload at least as many comments as are currently shown
                    if(this.owner.controller.comments.size() > 20) {
                        // Example: with 35 comments shown, 35 are requested; with 12 shown, the
                        // floor of 20 applies.
                        this.owner.controller.requestComments(this.owner.controller.comments.size());
                    } else {
                        this.owner.controller.requestComments(20);
                    }

                    if(this.owner.controller.refreshable != null) {
                        this.owner.controller.refreshable.refresh();
                    }
                } else if(ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(this.owner.controller.activity);
                }
            } catch (JSONException e) {
                // Other ret codes and a reply without ret give the user no feedback.
                e.printStackTrace();
            }

        }
    }
}
