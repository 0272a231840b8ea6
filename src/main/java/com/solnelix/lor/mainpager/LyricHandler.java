/*
 * Receives the lyric file for the song, stores its text on the activity, and shows the lyrics view
 * only when the text is not empty.
 */
package com.solnelix.lor.mainpager;

import android.text.TextUtils;
import android.view.View;

import com.solnelix.lor.utils.LogUtil;

import org.apache.http.Header;

class LyricHandler extends com.loopj.android.http.AsyncHttpResponseHandler {


    final NewSongActivity activity;

    LyricHandler(final NewSongActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so lyricsText and the view's visibility stay as they were.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!activity.isFinishing()) {
            // The bytes are decoded with the platform default charset.
            activity.lyricsText = new String(responseBody);
            if (TextUtils.isEmpty(activity.lyricsText)) {
                LogUtil.logError("NewSongActivity", "lyric : null");
                // An empty body hides the lyrics view, so no blank lyrics area is shown.
                activity.lyricsView.setVisibility(View.GONE);
            } else {
                LogUtil.logError("NewSongActivity", "lyric : "
                        + activity.lyricsText);
                activity.lyricsView.setVisibility(View.VISIBLE);
            }

        }
    }

}
