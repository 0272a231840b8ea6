/*
 * Handles the reply to a follow or unfollow request for a singer. When ret is 200, the toggle is
 * set to the requested state. The bean's follow flag is flipped, the same value is copied to the
 * song's focus flag, and a TrackBean with the new state and the singer's uid is posted on
 * EventBus. Other screens that listen can then sync their own copies.
 */
package com.solnelix.lor.mainpager;

import android.widget.ToggleButton;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteToggleHandler extends com.solnelix.lor.utils.LorResponseHandler {

    final NewSongActivity activity;
    final ToggleButton toggle;
    final HotSingerBean bean;
    /**
     * Toggle state that was requested; it is applied only after the server accepts.
     */
    final boolean checked;

    FavoriteToggleHandler(final NewSongActivity activity,
                          final ToggleButton toggle,
                          final boolean checked,
                          final HotSingerBean bean) {
        this.activity = activity;
        this.toggle = toggle;
        this.checked = checked;
        this.bean = bean;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable throwable) {
        // The toast carries the status code, and the toggle is left as it was.
        ToastUtil.showShortToast(MyApp.getInstance().getString(
                R.string.request_exception)
                + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {

        if (!activity.isFinishing()) {
            try {
                int ret = jsonObject.getInt("ret");
                if (ret == 200) {
                    toggle.setChecked(checked);
                    // The flip goes by the bean's current value, not by checked. Example:
                    // isFollowed 1 becomes 0, the song's focus becomes 0, and the event carries 0.
                    if (bean.getIsFollowed() > 0) {
                        bean.setIsFollowed(0);
                        activity.song.setIsOnFocus(0);
                        EventBus.getDefault().post(
                                new TrackBean(
                                        4,
                                        null,
                                        0, bean.getUid()));
                    } else {
                        bean.setIsFollowed(1);
                        activity.song.setIsOnFocus(1);
                        EventBus.getDefault().post(
                                new TrackBean(
                                        4,
                                        null,
                                        1, bean.getUid()));
                    }

                }
            } catch (JSONException e) {
                // When the reply cannot be parsed, neither the toggle nor any flag changes.
                e.printStackTrace();
            }
        }
    }
}
