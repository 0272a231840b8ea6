/*
 * Handles the server reply to a comment delete. On status 200 it removes the owner's comment from
 * the activity's list and redraws the adapter. Failures and unreadable replies show a toast.
 * Nothing runs once the activity is finishing.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteCommentHandler extends com.solnelix.lor.utils.LorResponseHandler {

    final DeleteCommentListener owner;

    DeleteCommentHandler(final DeleteCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        // The toast appends the HTTP status code in parentheses to the generic request-error text.
        if (!owner.activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.request_exception)
                    + "(错误码:" + i + ")");

        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!owner.activity.isFinishing()) {
            try {
                int ret = jsonObject.getInt("ret");
                // Any ret other than 200 is ignored without a message, and the list is left as it
                // was.
                if (ret == 200) {
                    ToastUtil.showShortToast(
                            "删除成功");
                    // Removal goes by the CommentBean instance taken from the listener, so the
                    // adapter drops the row that was long-pressed.
                    owner.activity.commentList.remove(owner.comment);
                    owner.activity.commentAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                ToastUtil.showShortToast(MyApp.getInstance().getString(
                        R.string.request_system)
                );
                e.printStackTrace();
            }
        }
    }
}
