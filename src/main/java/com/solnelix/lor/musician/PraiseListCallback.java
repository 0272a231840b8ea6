/*
 * Handles the album detail reply, which also carries the list of users who liked the album. On ret
 * 200 the JSON fills activity.albumDetail, and the header controls get the activity as their click
 * listener. The likers are copied into activity.praiseUsers as HotSingerBean entries, and
 * bindAlbumDetail draws the album. Codes 1201 and 1205 open the re-login dialog. On success the
 * refresh indicator is stopped only while the activity is alive.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.message.PraiseBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseListCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    final AlbumDetailActivity activity;

    PraiseListCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        super.onFailure(statusCode, headers, throwable, jsonObject);
        // Ends the refresh on failure even while finishing. Success ends it only while the activity
        // is alive.
        this.activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);
        if (!this.activity.isFinishing()) {
            LogUtil.logError("AlbumDetailActivity", jsonObject.toString());
            this.activity.refreshLayout.refreshComplete();
            try {
                int retCode = jsonObject.getInt("ret");
                if (retCode == 200) {
                    JsonParseUtils.parseAlbumDetail(jsonObject, this.activity.albumDetail);
                    // These listeners are attached only once a 200 reply has been parsed, so until
                    // then these views get no click listener from here.
                    this.activity.ratingBar.setOnClickListener(this.activity);
                    this.activity.infoButton.setOnClickListener(this.activity);
                    this.activity.shareButton.setOnClickListener(this.activity);

                    this.activity.authorAvatar.setOnClickListener(this.activity);
                    this.activity.followButton.setOnClickListener(this.activity);
                    this.activity.ratingContainer.setOnClickListener(this.activity);

                    // Clearing first makes a refresh replace the liker list instead of appending
                    // duplicates to it.
                    this.activity.praiseUsers.clear();

                    // Each liker keeps only avatar and user id, with the id stored as the account;
                    // for example, 3 likes yield 3 HotSingerBeans in the same order.
                    int size = this.activity.albumDetail.getLikeList().size();
                    for (int w = 0; w < size; w++) {
                        HotSingerBean singerBean = new HotSingerBean();
                        PraiseBean bean = (PraiseBean) this.activity.albumDetail.getLikeList().get(w);
                        singerBean.setAvatarUrl(bean.getAvatarUrl());
                        singerBean.setAccount(bean.getUserId());
                        this.activity.praiseUsers.add(singerBean);
                    }

                    // Binding runs last, once both the parsed detail and the rebuilt liker list
                    // are in place.
                    this.activity.bindAlbumDetail(this.activity.albumDetail);

                } else if (retCode == 1201 || retCode == 1205) {
                    this.activity.refreshLayout.refreshComplete();
                    AppUtils.showReLoginDialog(this.activity);
                }
            } catch (JSONException e) {
                this.activity.refreshLayout.refreshComplete();
                e.printStackTrace();
            }
        }
    }
}
