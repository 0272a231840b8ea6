/*
 * Shows downloaded lyrics text in BattleDetailActivity's two comment panels. The response body
 * becomes activity.leftPlayerId, and together with rightPlayerId it decides which panels appear.
 * Each non-empty text shows its panel, captioned with an artist from battleData's list: index 0
 * for the left, index 1 for the right. Each empty text hides its panel and clears it. Nothing is
 * touched once the activity is finishing.
 */
package com.solnelix.lor.battle;

import android.text.TextUtils;
import android.view.View;

import com.solnelix.lor.utils.LogUtil;

import org.apache.http.Header;

class LyricsResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final BattleDetailActivity activity;

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[],
            Throwable throwable) {
        if (activity.isFinishing())
            return;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {

        // Views of a finishing activity are left alone.
        if (activity.isFinishing())
            return;

        String word = null;
        // Decoded with the platform default charset.
        word = new String(abyte0);
        // Stored on the activity first, because the checks and captions below read it back from
        // there.
        activity.leftPlayerId = word;

        LogUtil.logError("BattleDetailActivity", " word : " + word);

        if (!TextUtils.isEmpty(word)) {

            // Both texts present: both panels shown, and the right caption needs a second list
            // entry.
            if (!TextUtils.isEmpty(activity.rightPlayerId)) {

                activity.leftCommentText.setVisibility(View.VISIBLE);
                activity.leftCommentPanel.setVisibility(View.VISIBLE);

                activity.leftCommentText.setText(
                        activity.battleData.getList().get(0).getArtist()
                                + "的歌词：\n\n" + activity.leftPlayerId);
                activity.rightCommentText.setVisibility(View.VISIBLE);
                activity.rightCommentPanel.setVisibility(View.VISIBLE);

                activity.rightCommentText.setText(
                        activity.battleData.getList().get(1)
                                .getArtist()
                                + "的歌词：\n\n" + activity.rightPlayerId);

            } else {
                // Only the left text: the right panel is hidden and its old text cleared.
                activity.leftCommentText.setVisibility(View.VISIBLE);
                activity.leftCommentPanel.setVisibility(View.VISIBLE);
                activity.leftCommentText.setText(
                        activity.battleData.getList().get(0).getArtist()
                                + "的歌词：\n\n" + activity.leftPlayerId);

                activity.rightCommentText.setVisibility(View.GONE);
                activity.rightCommentPanel.setVisibility(View.GONE);
                activity.rightCommentText.setText("");
            }


        } else if (!TextUtils.isEmpty(activity.rightPlayerId)) {

            // Only the right text: the left panel is hidden and cleared.
            activity.leftCommentText.setVisibility(View.GONE);
            activity.leftCommentPanel.setVisibility(View.GONE);

            activity.leftCommentText.setText("");
            activity.rightCommentText.setVisibility(View.VISIBLE);
            activity.rightCommentPanel.setVisibility(View.VISIBLE);

            activity.rightCommentText.setText(
                    activity.battleData.getList().get(1)
                            .getArtist()
                            + "的歌词：\n\n" + activity.rightPlayerId);

        } else {
            // Neither text: both panels are hidden and emptied.
            activity.leftCommentText.setVisibility(View.GONE);
            activity.leftCommentPanel.setVisibility(View.GONE);

            activity.leftCommentText.setText("");
            activity.rightCommentText.setVisibility(View.GONE);
            activity.rightCommentPanel.setVisibility(View.GONE);
            activity.rightCommentText.setText("");

        }

    }

    LyricsResponseHandler(BattleDetailActivity activity) {
        this.activity = activity;
    }
}
