/*
 * Handles the reply to toggling an item's state from RapRadioActivity, for the toggle button and
 * RadioBean it was built with. position sets the direction, and both directions act only on ret
 * 200: 0 unchecks the button and 1 checks it. Each then posts a TrackBean on EventBus with the
 * item id and a track size of 0 or 1. A failed request shows the weak-network toast with the
 * status code, and a parse error shows a JSON-failure toast.
 */
package com.solnelix.lor.musician;

import android.widget.ToggleButton;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ToggleStateHandler extends LorResponseHandler {
    final RapRadioActivity activity;
    /**
     * Compared only with 0 and 1 in onLorSuccess; any other value makes a success reply do
     * nothing.
     */
    final int position;
    final ToggleButton toggleButton;
    final RadioBean item;

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // Only the success path checks isFinishing; the failure toast is shown either way.
        if (this.activity.isFinishing()) {
            return;
        }
        try {
            int ret = response.getInt("ret");
            if (this.position == 0) {
                if (ret == 200) {
                    this.toggleButton.setChecked(false);
                    TrackBean bean = new TrackBean(1, this.item.getId(), 0, null);
                    bean.setTrackSize(0);
                    // Posted on EventBus so other subscribers learn the new praise value for this
                    // item id.
                    EventBus.getDefault().post(bean);
                    return;
                }
            } else if (this.position == 1 && ret == 200) {
                this.toggleButton.setChecked(true);
                TrackBean bean = new TrackBean(1, this.item.getId(), 0, null);
                bean.setTrackSize(1);
                EventBus.getDefault().post(bean);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.jsonPariseFail));
        }
    }

    ToggleStateHandler(RapRadioActivity activity, int position, ToggleButton toggleButton, RadioBean item) {
        this.activity = activity;
        this.position = position;
        this.toggleButton = toggleButton;
        this.item = item;
    }
}
