/*
 * Receives a plain-text lyrics response for the detail screen and decides which of the two comment
 * panels are shown. The body is stored as the activity's rightPlayerId, and leftPlayerId, which is
 * set outside this handler, decides the left side. Each non-empty value shows its panel with the
 * entry's getArtist followed by the text; each empty value hides its panel and clears its text.
 */
package com.solnelix.lor.battle;

import android.text.TextUtils;
import android.view.View;

import com.solnelix.lor.utils.LogUtil;

import org.apache.http.Header;

/**
 * 对决歌词
 *
 */
class BattleWordsResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final BattleDetailActivity activity;

    BattleWordsResponseHandler(BattleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (!activity.isFinishing()) {
            // Decoded with the platform default charset; the whole body becomes rightPlayerId even
            // when empty, so an empty reply also replaces an earlier value.
            String result = new String(bytes);
            activity.rightPlayerId = result;
            LogUtil.logError("BattleDetailActivity", " word : " + result);

            // The two emptiness checks give four cases: both sides, right only, left only, or
            // none. A shown right side reads getList().get(1) and a shown left side reads get(0),
            // so battleData must already hold those entries when this response arrives.
            if (!TextUtils.isEmpty(result)) {
                if (!TextUtils.isEmpty(activity.leftPlayerId)) {
                    activity.leftCommentText.setVisibility(View.VISIBLE);
                    activity.leftCommentPanel.setVisibility(View.VISIBLE);
                    activity.leftCommentText.setText(activity.battleData.getList().get(0).getArtist() + "的歌词：" + "\n\n" + activity.leftPlayerId);

                    activity.rightCommentText.setVisibility(View.VISIBLE);
                    activity.rightCommentPanel.setVisibility(View.VISIBLE);
                    activity.rightCommentText.setText(activity.battleData.getList().get(1).getArtist() + "的歌词：" + "\n\n" + activity.rightPlayerId);
                } else {
                    activity.leftCommentText.setVisibility(View.GONE);
                    activity.leftCommentPanel.setVisibility(View.GONE);
                    activity.leftCommentText.setText("");

                    activity.rightCommentText.setVisibility(View.VISIBLE);
                    activity.rightCommentPanel.setVisibility(View.VISIBLE);
                    activity.rightCommentText.setText(activity.battleData.getList().get(1).getArtist() + "的歌词：" + "\n\n" + activity.rightPlayerId);
                }
            } else {
                if (!TextUtils.isEmpty(activity.leftPlayerId)) {
                    activity.leftCommentText.setVisibility(View.VISIBLE);
                    activity.leftCommentPanel.setVisibility(View.VISIBLE);
                    activity.leftCommentText.setText(activity.battleData.getList().get(0).getArtist() + "的歌词：" + "\n\n" + activity.leftPlayerId);

                    activity.rightCommentText.setVisibility(View.GONE);
                    activity.rightCommentPanel.setVisibility(View.GONE);
                    activity.rightCommentText.setText("");
                } else {
                    activity.leftCommentText.setVisibility(View.GONE);
                    activity.leftCommentPanel.setVisibility(View.GONE);
                    activity.leftCommentText.setText("");

                    activity.rightCommentText.setVisibility(View.GONE);
                    activity.rightCommentPanel.setVisibility(View.GONE);
                    activity.rightCommentText.setText("");
                }
            }
        }
    }

    /**
     * A failed request changes nothing, so the panels keep their previous visibility and text.
     */
    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}
