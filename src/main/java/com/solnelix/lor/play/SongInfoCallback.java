/*
 * Handles the song-detail reply on the way to playback. A 200 result fills the given RecorderBean
 * from the JSON and passes it, with the same callback, to MusicPlayer to fetch the stream URL and
 * play. Code 1200 opens a login dialog, code 1116 shows the server's message in a dialog, and any
 * other result reports failure to the callback. The callback may be null, and every path that
 * reports failure checks for that first.
 */
package com.solnelix.lor.play;

import android.app.AlertDialog;
import android.content.Context;

import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class SongInfoCallback extends LorResponseHandler {

    final PlayCallback callback;
    final RecorderBean songBean;
    final Context context;

    SongInfoCallback(final PlayCallback callback,
                     final RecorderBean songBean, final Context context) {
        this.callback = callback;
        this.songBean = songBean;
        this.context = context;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers,
                          Throwable throwable) {
        if (callback != null) {
            callback.onPlayFailure();
        }
    }

    @Override
    public void onLorSuccess(final JSONObject jsonObject) {

        if (jsonObject == null) {
            if (callback != null) {
                callback.onPlayFailure();
            }
        } else {
            LogUtil.logError("MusicUtils",
                    "getMusicInfo : " + jsonObject.toString());

            try {
                final int ret = jsonObject.getInt("ret");
                // retDesc is read before branching, so a reply without it throws JSONException and
                // fails even when ret is 200.
                final String retDesc = jsonObject.getString("retDesc");
                if (ret == 200) {
                    // 成功后将json转成bean
                    JsonParseUtils.parseSongDetail(jsonObject, songBean);
                    MusicPlayer.fetchSongUrlAndPlay(songBean, callback);
                } else if (ret == 1200) {
                    // Codes 1200 and 1116 only show a dialog and never call onPlayFailure, so the
                    // callback hears nothing in these cases.
                    AppUtils.showLoginDialog(context);
                } else if (ret == 1116) {
                    new AlertDialog.Builder(context)
                            .setMessage(retDesc)
                            .setNegativeButton("确定",
                                    new DialogDismissListener(this))
                            .show();
                } else {
                    if (callback != null) {
                        callback.onPlayFailure();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onPlayFailure();
                }
            }
        }
    }
}
