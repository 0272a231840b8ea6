/*
 * Handles the reply to a comment delete request while the owner's activity is still open. A
 * failure shows a toast, and a success removes the comment from the activity's list and refreshes
 * its adapter.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.MyApp;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class DeleteResponseHandler extends LorResponseHandler {

    final ConfirmCommentDeleteListener owner;

    DeleteResponseHandler(ConfirmCommentDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        if (!owner.activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.lor_weaknet)
                    + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!owner.activity.isFinishing()) {
            try {
                // Only ret 200 removes the comment. Other codes change nothing, and a missing ret
                // field is logged and ignored.
                int ret = jsonObject.getInt("ret");
                if (ret == 200) {
                    ToastUtil.showShortToast("删除成功");
                    owner.activity.sourceList.remove(owner.comment);
                    owner.activity.sourceAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
