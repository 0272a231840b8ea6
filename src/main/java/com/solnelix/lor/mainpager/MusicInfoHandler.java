/*
 * Handles the song-detail reply. When ret is 200, the JSON is parsed into activity.song, the lyric
 * download is started from the song's lyric link, and the screen is bound to the song data. Status
 * 1200 opens the login dialog. Status 1116 shows the server text in a dialog that closes the
 * screen.
 */
package com.solnelix.lor.mainpager;

import android.app.AlertDialog;
import android.content.Context;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MusicInfoHandler extends com.solnelix.lor.utils.LorResponseHandler {

    final NewSongActivity activity;

    MusicInfoHandler(final NewSongActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures do nothing, so the screen keeps whatever song data it already showed.
     */
    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable throwable) {

    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {

        // A null body is skipped as well as a finishing activity.
        if (!activity.isFinishing() && jsonObject != null) {
            LogUtil.logError("NewSongActivity",
                    "getMusicInfo : " + jsonObject.toString());
            try {
                int ret1 = jsonObject.getInt("ret");
                String retDesc = jsonObject.getString("retDesc");
                if (ret1 == 200) {
                    // Parsing must come first, because the lyric link and bindSongData both read
                    // the fields it fills.
                    JsonParseUtils.parseSongDetail(jsonObject, activity.song);
                    activity.loadSource(activity.song.getLyricLink());
                    LogUtil.logError("NewSongActivity", "MOOD : "
                            + activity.song.getMood());
                    activity.bindSongData();
                } else if (ret1 == 1200) {
                    // Example: ret 1200 shows the login dialog and leaves the song data untouched.
                    AppUtils.showLoginDialog((Context) activity);
                } else if (ret1 == 1116) {
                    new AlertDialog.Builder(activity).setMessage(retDesc)
                            .setNegativeButton("确定", new MusicInfoErrorDismissListener(this)).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
