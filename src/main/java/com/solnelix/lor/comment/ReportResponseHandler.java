/*
 * Handles the reply to a report request once the activity is known to be alive. Ret 200 shows a
 * success toast, 1201 or 1205 shows the re-login dialog, and 1200 shows the login dialog. Any
 * other code shows the server's retDesc as a toast. There is no failure override, so network
 * errors reach only the base class.
 */
package com.solnelix.lor.comment;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReportResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final CommentController controller;

    ReportResponseHandler(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if(this.controller.activity != null && !this.controller.activity.isFinishing()) {
            try {
                int ret = response.getInt("ret");
                if(ret == 200) {
                    ToastUtil.showShortToast("举报成功");
                } else if(ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(this.controller.activity);
                } else if(ret == 1200) {
                    AppUtils.showLoginDialog(this.controller.activity);
                } else {
                    ToastUtil.showShortToast(response.getString("retDesc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
