/*
 * Handles the download-token response that playNextWithLoop requests for a track of any type other
 * than 1 or 2. It keeps the exact bean chosen at request time, so even a late response sets that
 * bean's path to the token and plays it through addToHistoryAndPlay before reporting success. A
 * non-200 ret, a JSON error, a failed request or a cancel reports failure to the listener, if
 * there is one.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class SongUrlCallbackWithCancel extends LorResponseHandler {

    private final PlayBean bean;
    private final PlayCallback playListener;

    SongUrlCallbackWithCancel(PlayBean bean, PlayCallback playListener) {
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
                // A missing downtoken throws here, and the catch reports failure.
                downloadToken = object.getString("downtoken");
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
