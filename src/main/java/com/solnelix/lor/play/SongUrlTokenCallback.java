/*
 * Handles the download-token response requested by MusicPlayer.fetchSongUrlAndPlay for a
 * RecorderBean. On ret 200 the song is played through playTempSong. A non-200 ret, a JSON error or
 * a failed request reports failure to the listener, if there is one.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class SongUrlTokenCallback extends LorResponseHandler {

    private final PlayCallback playListener;
    private final RecorderBean song;

    SongUrlTokenCallback(PlayCallback playListener, RecorderBean song) {
        this.playListener = playListener;
        this.song = song;
    }

    @Override
    public void onLorSuccess(JSONObject object) {
        try {
            int messageFlag = object.getInt("ret");


            String downloadToken;
            if (messageFlag == 200) {
                downloadToken = object.getString("downtoken");
                // The token becomes the song's path, and playTempSong resets the playlist to this
                // one song at position 0.
                MusicPlayer.playTempSong(downloadToken, song);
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
