/*
 * Handles the download-token response for a bean requested by MusicPlayer.fetchUrlAndPlay, which
 * is used both by the direct path of playWithMobileWarning and by the dialog's confirm button. On
 * ret 200 the token becomes the bean's path, addToHistoryAndPlay records the bean and hands it to
 * the player service, and the listener hears success. Any other ret, a JSON error, a failed
 * request or a cancel reports failure instead.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class PlayBeanUrlCallback extends LorResponseHandler {

    private final PlayBean bean;
    private final PlayCallback playListener;

    PlayBeanUrlCallback(PlayBean bean, PlayCallback playListener) {
        this.bean = bean;
        this.playListener = playListener;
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
                downloadToken = object.getString("downtoken");
                // The path is set before addToHistoryAndPlay, so the bean passed to setCurrentSong
                // already carries the token.
                bean.setPath(downloadToken);
                MusicPlayer.addToHistoryAndPlay(bean);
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
