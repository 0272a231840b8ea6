/*
 * Handles the server reply to an album play request. On success it fills the held FeedBean from
 * the JSON and starts playback at the album's first item; on failure or an unexpected payload it
 * shows a toast. The parser changes the album passed to the constructor in place, so the caller's
 * reference also sees the parsed items. Playback errors reported later by the player come back
 * through an AlbumPlayErrorNotifier, which reads this handler's context.
 */
package com.solnelix.lor.play;

import android.content.Context;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.FeedBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AlbumPlayCallback2 extends LorResponseHandler {

    /**
     * Shared with AlbumPlayErrorNotifier, which shows its toast through it. When the context is
     * null, every outcome of this handler stays silent.
     */
    final Context context;
    final FeedBean album;

    AlbumPlayCallback2(final Context context, final FeedBean album) {
        this.context = context;
        this.album = album;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers,
                          Throwable throwable) {
        if (context != null) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.network_err)
                    + "(错误码:" + errorCode + ")");
        }
    }

    @Override
    public void onLorSuccess(final JSONObject jsonObject) {
        LogUtil.logError("MusicUtils", jsonObject.toString());

        if (context == null) {
            return;
        }
        try {
            // A missing "ret" key throws JSONException and lands in the catch below, which shows
            // the same toast as a non-200 code.
            final int ret = jsonObject.getInt("ret");
            if (ret == 200) {
                JsonParseUtils.parseAlbum(album, jsonObject);
                LogUtil.logError("MusicUtils", album.toString());
                // An empty item list has no first song to start, so it is reported here before
                // get(0) is ever called.
                if (album.getItems().size() == 0) {
                    ToastUtil.showLongToast(context, "播放失败，该专辑没有歌单");
                } else {
                    // The first item is cast to RecorderBean, so the parsed album items must be
                    // RecorderBean instances.
                    MusicPlayer.playSongInList((RecorderBean) album.getItems().get(0),
                            album.getItems(), new AlbumPlayErrorNotifier(this),
                            context);
                }
            } else {
                ToastUtil.showLongToast(context, "播放失败，请检查网络");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showLongToast(context, "播放失败，请检查网络");
            return;
        }
    }
}
