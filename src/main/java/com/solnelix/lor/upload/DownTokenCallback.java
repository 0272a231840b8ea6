/*
 * Receives the download-token response requested by FocusPlayHelper.startPlay and hands the token
 * to MusicPlayer, or reports failure to the PlayActionListener. When a playlist was supplied, the
 * song plays within that list; otherwise it plays as a single temporary song. Network errors,
 * non-200 ret values and unparsable responses all call onRequestFailed, and only network and parse
 * errors also show a toast.
 */
package com.solnelix.lor.upload;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class DownTokenCallback extends LorResponseHandler {

    final PlayActionListener callback;
    final ArrayList<RecorderBean> recorderBeans;
    final RecorderBean recorderBean;

    DownTokenCallback(PlayActionListener listener, ArrayList<RecorderBean> recorderBeans, RecorderBean recorderBean) {
        this.callback = listener;
        this.recorderBeans = recorderBeans;
        this.recorderBean = recorderBean;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // The listener is told first so it can leave its loading state, then the toast appends the
        // HTTP status code to the network error text.
        callback.onRequestFailed();
        ToastUtil.showShortToast(MyApp.getInstance()
                .getString(R.string.network_error)
                + "(错误码:"
                + statusCode
                + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int rt = response.getInt("ret");
            if (rt == 200) {
                String token = response.getString("downtoken");
                // A null list selects single-song playback; any list, even an empty one, selects
                // playlist playback.
                if (recorderBeans == null) {
                    MusicPlayer.playTempSong(token, recorderBean);
                } else {
                    MusicPlayer.playSongInPlaylist(token, recorderBean, recorderBeans);
                }
            } else {
                callback.onRequestFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onRequestFailed();
            ToastUtil.showShortToast(MyApp.getInstance()
                    .getString(R.string.toast_data_parse_error));
        }
    }
}
