/*
 * Handles the server reply to an album follow or unfollow request started from
 * AlbumDetailActivity. A failed request only shows a toast with the HTTP status code. On success
 * with ret 200, it sets the like button to the requested state and flips the follow flag on both
 * the passed album and the activity's album detail. It then posts a TrackBean on the EventBus
 * carrying the new flag and the album uid.
 */
package com.solnelix.lor.musician;

import android.widget.ToggleButton;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AlbumFavoriteCallback extends LorResponseHandler {

    final AlbumDetailActivity activity;
    final ToggleButton likeButton;
    /**
     * The state the button should take once the server confirms. It is applied only on ret 200, so
     * any other reply leaves the button as it was.
     */
    final boolean targetChecked;
    final HotSingerBean album;

    AlbumFavoriteCallback(AlbumDetailActivity activity, ToggleButton likeButton, boolean target, HotSingerBean album) {
        this.activity = activity;
        this.likeButton = likeButton;
        this.targetChecked = target;
        this.album = album;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.unconnected) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing())
            return;
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                likeButton.setChecked(targetChecked);
                if (album.getIsFollowed() > 0) {
                    album.setIsFollowed(0);
                    activity.albumDetail.setIsFollowed(0);
                    EventBus.getDefault().post(new TrackBean(4,null,0, album.getUid()));
                } else {
                    album.setIsFollowed(1);
                    activity.albumDetail.setIsFollowed(1);
                    EventBus.getDefault().post(new TrackBean(4,null,1, album.getUid()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
