/*
 * Handles the album-detail response requested by loadAlbumAndPlay. On a ret of 200 it fills the
 * given AlbumDetailBean from the JSON and starts the first track of its music list through
 * MusicPlayer.playSongInList, which also makes the whole list the playlist. Any other ret, a JSON
 * error or a failed request shows a toast instead. Nothing happens at all while the context is
 * null.
 */
package com.solnelix.lor.play;

import android.content.Context;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AlbumDetailBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

final class AlbumPlayCallback extends LorResponseHandler {

    final Context context;
    private final AlbumDetailBean albumDetail;

    AlbumPlayCallback(Context context, AlbumDetailBean album){
        this.context = context;
        this.albumDetail = album;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
            LogUtil.logError("MusicUtils",response.toString());
        if (context != null) {

            try {


                // Only 200 counts as success; any other ret shows the network toast without
                // parsing anything.
                if (response.getInt("ret")==200) {
                    JsonParseUtils.parseAlbumDetail(response, albumDetail);
                    List list = albumDetail.getMusicList();
                    if (list.size() == 0) {
                        ToastUtil.showLongToast(context, "播放失败，该专辑没有歌单");
                    } else {
                        // The first track starts and the list becomes the playlist with position
                        // set to that track's index. A PlayErrorNotifier built on this callback is
                        // passed as the play listener.
                        MusicPlayer.playSongInList((RecorderBean) albumDetail.getMusicList().get(0),
                                albumDetail.getMusicList(), new PlayErrorNotifier(this), context);

                    }
                } else {
                    ToastUtil.showLongToast(context,
                            "播放失败，请检查网络");
                }
            }catch(JSONException js){
                // A JSON error is printed and a failure toast is shown. Nothing plays.
                js.printStackTrace();
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.load_error));
            }
        }
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        // The HTTP status i is appended to the load_error text so the toast shows which error
        // occurred.
        if (context != null)
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.load_error) + "(错误码:" + i + ")");
    }
}
