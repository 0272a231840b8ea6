/*
 * Handles the server answer to a like or unlike request started from SongActionPopup. On success
 * it reads "ret" and, for mode 0 or 1, updates the RecorderBean's like flag, sets the toggle
 * button to match, and posts a TrackBean on EventBus for subscribers. Codes 1201 and 1205 open the
 * login dialog, and other codes show a toast. When toggleButton is null, success handling is
 * skipped entirely, including the call to the superclass.
 */
package com.solnelix.lor.musician;

import android.widget.ToggleButton;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

class PraiseCallbackHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final SongActionPopup parent;
    final ToggleButton toggleButton;
    /**
     * 0 selects the path that clears the like flag and unchecks the button, and 1 the path that
     * sets both; any other value only reaches the superclass.
     */
    final int mode;
    final RecorderBean workBean;

    PraiseCallbackHandler(SongActionPopup parent, ToggleButton toggleButton,
                          int mode, RecorderBean workBean) {
        super();
        this.parent = parent;
        this.toggleButton = toggleButton;
        this.mode = mode;
        this.workBean = workBean;
    }
    @Override
    public void onFailure(
            int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (toggleButton == null) {
            return;
        }
    }

    @Override
    public void onSuccess(
            int statusCode, Header[] headers,
            JSONObject responses) {
        if (toggleButton != null) {
            try {
                int ret = responses.getInt("ret");
                if (mode == 0) {
                    if (ret == 200) {
                        workBean.setIsLike(0);
                        toggleButton.setChecked(false);
                        // The posted TrackBean carries the work id and, through setTrackSize, the
                        // new like state 0.
                        TrackBean trackBean = new TrackBean(1, workBean.getId(),
                                0, null);
                        trackBean.setTrackSize(0);
                        EventBus.getDefault().post(trackBean);
                    } else if (ret == 1201
                            || ret == 1205) {
                        AppUtils.showLoginDialog(parent.activity);
                    } else {
                        ToastUtil.showShortToast("取消点赞失败");
                    }
                } else if (mode == 1) {
                    if (ret == 200) {
                        workBean.setIsLike(1);
                        toggleButton.setChecked(true);
                        // Same event as the mode 0 path, but with like state 1.
                        TrackBean trackBean = new TrackBean(1, workBean.getId(),
                                0, null);
                        trackBean.setTrackSize(1);
                        EventBus.getDefault().post(trackBean);
                    } else if (ret == 1201
                            || ret == 1205) {
                        AppUtils.showLoginDialog(parent.activity);
                    } else {
                        ToastUtil.showShortToast("点赞失败");
                    }
                }
            } catch (JSONException e) {
                // A missing or non-integer "ret" is printed and leaves the bean and button
                // unchanged; the superclass is still called afterwards.
                e.printStackTrace();
            }
            super.onSuccess(statusCode, headers, responses);
        }
    }
}
