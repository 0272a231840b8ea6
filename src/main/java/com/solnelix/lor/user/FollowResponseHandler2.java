/*
 * Handles the reply to a follow or cancel request from the fans adapter. On a "ret" of 200 it sets
 * the toggle to the requested state, flips the bean's isFollowed between 0 and 1, and posts a
 * TrackBean on the EventBus.
 */
package com.solnelix.lor.user;

import android.widget.ToggleButton;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FollowResponseHandler2 extends LorResponseHandler {
    final UserFansAdapter adapter;
    final ToggleButton button;
    /**
     * The checked state the toggle takes on success, true after a follow and false after a cancel.
     */
    final boolean follow;
    final HotSingerBean bean;

    FollowResponseHandler2(UserFansAdapter adapter, ToggleButton button, boolean follow, HotSingerBean hotSingerBean) {
        this.adapter = adapter;
        this.button = button;
        this.follow = follow;
        this.bean = hotSingerBean;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void onLorSuccess(JSONObject result) {
        LogUtil.logWarn("UserFansAdapter", result.toString());
        try {
            int code = result.getInt("ret");
            switch (code) {
                case 200:
                    button.setChecked(follow);
                    // Any positive value becomes 0, and zero or negative becomes 1. The flip goes
                    // by the bean, not by the follow flag.
                    if (bean.getIsFollowed() > 0) {
                        bean.setIsFollowed(0);
                        EventBus.getDefault().post(new TrackBean(4, null, 1, bean.getUid()));
                    } else {
                        bean.setIsFollowed(1);
                        EventBus.getDefault().post(new TrackBean(4, null, 1, bean.getUid()));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
