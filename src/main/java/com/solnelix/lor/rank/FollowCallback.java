/*
 * Receives the server reply to a follow or unfollow request made from a singer row. On a 200 reply
 * it sets the toggle to the requested state, writes the matching follow flag onto the singer and
 * posts a TrackBean on the event bus with that flag and the singer's uid. A 1200 reply opens the
 * login dialog instead.
 */
package com.solnelix.lor.rank;

import android.widget.ToggleButton;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.bean.TrackBean;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FollowCallback extends LorResponseHandler {
    final HotSingerAdapter adapter;
    final ToggleButton button;
    /**
     * The requested state, true to follow and false to unfollow; it decides both the toggle state
     * and the flag written on success.
     */
    final boolean follow;
    final HotSingerBean singer;

    FollowCallback(HotSingerAdapter a, ToggleButton b, boolean f, HotSingerBean s) {
        this.adapter = a;
        this.button = b;
        this.follow = f;
        this.singer = s;
    }

    @Override
    public void onLorFail(int errCode, Header[] headers, Throwable throwable) {
        // The toast only appears while the adapter still has a context and a toggle was given.
        if (adapter.context != null && button != null) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_failed) + "(错误码:" + errCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (adapter.context != null && button != null) {
            LogUtil.logWarn("HotSingerAdapter", response.toString());
            try {
                // A missing or non-integer "ret" throws JSONException and ends in the failure
                // toast. Any ret other than 200 or 1200 leaves the row and the singer unchanged.
                int ret = response.getInt("ret");
                if (ret == 200) {
                    button.setChecked(follow);
                    if (!follow) {
                        singer.setIsFollowed(0);
                        EventBus.getDefault().post(new TrackBean(4,
                                null, 0, singer.getUid()));
                    } else {
                        singer.setIsFollowed(1);
                        EventBus.getDefault().post(new TrackBean(4,
                                null, 1, singer.getUid()));
                    }
                } else if (ret == 1200) {
                    AppUtils.showLoginDialog(adapter.context);
                }
            } catch (JSONException e) {
                ToastUtil.showShortToast("关注失败");
                e.printStackTrace();
            }
        }
    }
}
