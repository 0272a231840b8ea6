/*
 * Handles the server reply to a work deletion. On ret 200 the work leaves the adapter's list and
 * the player's playlist, and a TrackBean with id 0 is posted so UserWorksFragment reloads from the
 * first page. Other codes or a failed request show a toast.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteWorkCallback extends LorResponseHandler {
    final UserWorksAdapter adapter;
    final RecorderBean song;

    DeleteWorkCallback(UserWorksAdapter adapter, RecorderBean song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers, Throwable t) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.connect_server_failed)
                + "(错误码:" + errorCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            if (response.getInt("ret") == 200) {
                // The adapter is not notified here; the row goes away through the reload that the
                // TrackBean event below makes UserWorksFragment start.
                adapter.works.remove(song);
                MusicPlayer.removeFromPlaylist(song.getId());
                EventBus.getDefault().post(new TrackBean(0, null, 0, null));
            } else {
                ToastUtil.showShortToast("删除失败");
            }
        } catch (JSONException e) {
            // A reply without an integer ret only logs the stack trace, and the user sees no
            // message.
            e.printStackTrace();
        }
    }
}
