/*
 * Handles the server reply to a follow or unfollow request sent from SeePraiseAdapter. On a ret of
 * 200 it sets the row's toggle to the requested state, flips the bean's followed flag between 0
 * and 1, and posts a TrackBean on the EventBus carrying the new flag and the user's uid. On a
 * failed request it shows a connect-failed toast with the status code.
 */
package com.solnelix.lor.mainpager;

import android.widget.ToggleButton;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FollowToggleCallback extends LorResponseHandler {

    final ToggleButton toggleButton;
    final boolean follow;
    final SeePraiseAdapter adapter;
    final HotSingerBean work;

    FollowToggleCallback(SeePraiseAdapter adapter, ToggleButton toggleButton,
            boolean follow, HotSingerBean work) {
        this.adapter = adapter;
        this.toggleButton = toggleButton;
        this.follow = follow;
        this.work = work;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
            Throwable throwable) {
        ToastUtil.showShortToast(adapter.context.getString(R.string.connect_failed)
            + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {

        // If the adapter has no context or no toggle was given, the reply is ignored.
        if (null == adapter.context || null == toggleButton) {
            return;
        }
        LogUtil.logWarn("SeePraiseAdapter", response.toString());
        try {
            // Any other ret leaves the toggle and the bean unchanged, and a missing ret key lands
            // in the catch.
            if (response.getInt("ret") == 200) {
                toggleButton.setChecked(follow);
                // The new flag comes from the bean's old value, not from follow. For example,
                // isFollowed 1 becomes 0 and the event carries 0.
                if (work.getIsFollowed() > 0) {
                    work.setIsFollowed(0);
                    EventBus.getDefault().post(new TrackBean(4, null, 0, work
                        .getUid()));
                } else {
                    work.setIsFollowed(1);
                    EventBus.getDefault().post(new TrackBean(4, null, 1, work
                        .getUid()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
