/*
 * Handles the download-token response for a track chosen by playPreviousWithLoop. On ret 200 it
 * stores the token as the path of MusicPlayer.currentBean, records and plays that bean through
 * addToHistoryAndPlay, and reports success. Any other ret, a JSON error, a failed request or a
 * cancel reports failure to the PlayCallback when one is given.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remembers MusicPlayer.currentBean as it was when created. A response that arrives after a
 * later playPreviousWithLoop call replaced that bean is ignored.
 */
final class CurrentSongUrlCallback extends LorResponseHandler {

    private final PlayCallback playListener;
    private final Object requestedBean;

    CurrentSongUrlCallback(PlayCallback playListener) {
        this.playListener = playListener;
        this.requestedBean = MusicPlayer.currentBean;
    }

    @Override
    public void onCancel() {
        LogUtil.logError("MusicUtils", "取消操作");
        super.onCancel();
        if (playListener != null)
            playListener.onPlayFailure();
    }

    @Override
    public void onLorSuccess(JSONObject object) {
        try {
            int messageFlag = object.getInt("ret");
            String downloadToken;
            if (messageFlag == 200) {
                // The comparison is by reference. When the bean has changed, the method returns
                // before reading downtoken, and neither success nor failure is reported to the
                // listener.
                if (MusicPlayer.currentBean != requestedBean)
                    return;
                // getString throws JSONException when downtoken is absent; the catch then reports
                // failure.
                downloadToken = object.getString("downtoken");
                MusicPlayer.currentBean.setPath(downloadToken);
                MusicPlayer.addToHistoryAndPlay(MusicPlayer.currentBean);
                if (playListener != null)
                    playListener.onPlaySuccess();
            } else {
                if (playListener != null)
                    playListener.onPlayFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (playListener != null)
                playListener.onPlayFailure();
        }
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        if (playListener != null)
            playListener.onPlayFailure();
    }
}
