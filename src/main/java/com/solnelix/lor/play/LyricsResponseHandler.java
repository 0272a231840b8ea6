/*
 * Writes the fetched lyric body into the owning fragment's TextView. It falls back to the
 * placeholder on an HTTP failure or an empty body.
 */
package com.solnelix.lor.play;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solnelix.lor.utils.LogUtil;

class LyricsResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final LyricsFragment owner;

    LyricsResponseHandler(final LyricsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, Header[] headers, byte[] content,
                          Throwable throwable) {
        // The request can finish after the screen has closed, so both callbacks skip the view
        // update when the activity is gone or finishing.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.lyricsView.setText("oh~作者还没有上传歌词.");
        }
    }

    @Override
    public void onSuccess(int code, Header[] headers, byte[] content) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            // The bytes are decoded with the platform default charset.
            String ret = new String(content);
            LogUtil.logError("NewWordsFragment", ret);
            if (ret.equals("")) {
                owner.lyricsView.setText("oh~作者还没有上传歌词.");
            } else {
                owner.lyricsView.setText(ret);
            }
        }
    }

}
