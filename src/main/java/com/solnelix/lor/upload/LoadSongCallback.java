/*
 * Turns a song-detail response into a MediaItemBean and opens the share flow for it. A ret of 1116
 * instead shows the server's retDesc in a dialog with one dismiss button. Responses arriving after
 * the activity is finishing are dropped, and network failures show an error toast with the status
 * code.
 */
package com.solnelix.lor.upload;

import android.app.AlertDialog;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadSongCallback extends LorResponseHandler {

    final BaseActivity activity;

    LoadSongCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (activity != null && !activity.isFinishing()) {
            ToastUtil.showShortToast(activity.getString(R.string.network_error)
                    + "(验证码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity == null || activity.isFinishing() || response == null)
            return;

        try {
            int rt = response.getInt("ret");
            // retDesc is read before ret is checked, so a response without it fails parsing even
            // when ret is 200.
            String rdesc = response.getString("retDesc");
            if (rt == 200) {
                RecorderBean recorderBean = new RecorderBean();
                JsonParseUtils.parseSongDetail(response, recorderBean);

                // The item is filled from RecorderBean fields that don't match by name: title gets
                // the author nickname, album the song name and artist the song id, with count and
                // total set to zero. This mapping is exactly what ShareUtils.shareTo receives.
                MediaItemBean item = new MediaItemBean();
                item.setCount(0);
                item.setTotal(0);
                item.setCover(recorderBean.getMusicPic());
                item.setTitle(recorderBean.getAuthorNickName());
                item.setAlbum(recorderBean.getMusicName());
                item.setArtist(recorderBean.getId());
                ShareUtils.shareTo(activity, item);
            } else if (rt == 1116) {
                new AlertDialog.Builder(activity)
                        .setMessage(rdesc)
                        .setNegativeButton("确定",
                                new DismissClickListener(this))
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
