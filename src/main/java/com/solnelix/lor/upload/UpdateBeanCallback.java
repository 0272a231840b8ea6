/*
 * Parses a song-detail response into a RecorderBean and plays it as a one-item list through
 * MusicPlayer, with PlayStateListener reporting play failure. A ret of 1116 instead shows retDesc
 * in a dismissible dialog. Responses with a null body, or that arrive after the activity is
 * finishing, are ignored, and network failures get no handling here.
 */
package com.solnelix.lor.upload;

import android.app.AlertDialog;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class UpdateBeanCallback extends LorResponseHandler {

    final BaseActivity activity;

    UpdateBeanCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity == null || activity.isFinishing() || response == null) {
            return;
        }

        LogUtil.logError("JumpUtils", "updateBean : " + response.toString());

        try {
            int rt = response.getInt("ret");
            // retDesc is read before ret is checked, so its absence aborts even a 200 response.
            String rdesc = response.getString("retDesc");

            if (rt == 200) {
                RecorderBean recorderBean = new RecorderBean();
                JsonParseUtils.parseSongDetail(response, recorderBean);

                // A fresh list holding only this song, so the player gets nothing before or after
                // it.
                ArrayList<RecorderBean> beanList = new ArrayList<RecorderBean>();
                beanList.clear();
                beanList.add(recorderBean);
                MusicPlayer.playSongInList(recorderBean, beanList,
                        new PlayStateListener(this), activity);
            } else if (rt == 1116) {
                new AlertDialog.Builder(activity)
                        .setMessage(rdesc)
                        .setNegativeButton("确定",
                                new UpdateDismissListener(this))
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
