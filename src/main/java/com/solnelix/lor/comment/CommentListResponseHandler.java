/*
 * Handles the server reply to a comment list request made through CommentController. Both outcomes
 * first check that the activity is still alive and then stop the pull-refresh spinner. With ret
 * 200, the parsed page is appended to the controller's comments, and the load-more footer is told
 * whether the list is empty and whether more pages may follow. With ret 1116, a dialog shows the
 * server text, and its button closes the activity.
 */
package com.solnelix.lor.comment;

import android.app.AlertDialog;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;


import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListResponseHandler extends LorResponseHandler {
    final CommentController controller;

    CommentListResponseHandler(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if(this.controller.activity != null && !this.controller.activity.isFinishing()) {
            this.controller.refreshLayout.refreshComplete();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if(this.controller.activity != null && !this.controller.activity.isFinishing()) {
            this.controller.refreshLayout.refreshComplete();

            try {
                int ret = response.getInt("ret");
                // retDesc is read before ret is checked, so a reply lacking it throws
                // JSONException even when ret is 200.
                String retDesc = response.getString("retDesc");
                if(ret == 200) {
                    this.controller.newComments = JsonParseUtils.parseHotAndNormalList(response);
                    // New items are appended to the existing list, so the adapter shows earlier
                    // and new pages together; other ret codes change nothing.
                    controller.comments.addAll(this.controller.newComments);
                    // An empty overall list gives loadMoreFinish(true, false). A short page, for
                    // example 7 items, means no further page, and a full page of 20 keeps
                    // load-more enabled.
                    if(this.controller.comments.size() == 0) {
                        this.controller.loadMoreContainer.loadMoreFinish(true, false);
                    } else if(this.controller.newComments.size() < 20) {
                        this.controller.loadMoreContainer.loadMoreFinish(false, false);
                    } else {
                        this.controller.loadMoreContainer.loadMoreFinish(false, true);
                    }

                    this.controller.adapter.notifyDataSetChanged();
                } else if(ret == 1116) {
                    (new AlertDialog.Builder(controller.activity))
                            .setMessage(retDesc)
                            .setNegativeButton("确定", new CloseActivityListener(this))
                            .show();
                }
            } catch (JSONException e) {
                // A missing key lands here and is only logged; the spinner has already been
                // stopped above.
                e.printStackTrace();
            }

        }
    }
}
