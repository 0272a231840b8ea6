/*
 * Completes withdrawing an against vote. On result 200 it resets status to 0, removes one from the
 * against count and redraws the list. Other outcomes leave the comment untouched.
 */
package com.solnelix.lor.comment;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.LorResponseHandler;

class UnlikeCallback extends LorResponseHandler {

    final CommentAdapter adapter;
    final CommentBean comment;

    UnlikeCallback(CommentAdapter adapter, CommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onLorSuccess(JSONObject json) {
        try {
            int resultCode = json.getInt("");
            if (resultCode == 200) {
                comment.setSupportStatus(0);
                comment.setCountAgainst(comment.getCountAgainst() - 1);
                this.adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {

    }
}
