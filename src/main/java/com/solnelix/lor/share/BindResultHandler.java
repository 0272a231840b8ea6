/*
 * Handles the server reply to a bind or unbind request sent by ShareUtils.bindThirdParty. When the
 * reply's "ret" is 200, it shows a toast chosen by bindType and posts a TrackBean on the default
 * EventBus. When the request itself fails, it toasts the network error text with the code
 * appended.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class BindResultHandler extends LorResponseHandler {

    /**
     * A value of 0 picks the bind toast and 1 picks the unbind toast; any other value shows no
     * toast but still posts the TrackBean.
     */
    final int bindType;

    BindResultHandler(int bindType) {
        this.bindType = bindType;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            LogUtil.logError("ShareUtils", response.toString());
            // A missing or non-integer "ret" throws JSONException, which is caught below, so
            // nothing is shown or posted; any ret other than 200 is also silent.
            if (response.getInt("ret") == 200) {
                if (bindType == 0) {
                    ToastUtil.showShortToast("绑定成功");
                } else if (bindType == 1) {
                    ToastUtil.showShortToast("解除绑定成功");
                }
                // Posted on every 200 reply, whether binding or unbinding.
                TrackBean trackBean = new TrackBean(8, null, 0, null);
                EventBus.getDefault().post(trackBean);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLorFail(int code, Header[] headers, Throwable error) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(
                R.string.net_error_info)
                + "(错误码:" + code + ")");

    }

}
