/*
 * Receives the goods list that DownloadPopupWindow requests when a non-VIP user tries to export.
 * On ret 200 it parses the list array and opens VipPurchaseDialog over the popup's activity with
 * the arguments false and 1. Other ret values and JSON errors show nothing to the user. A network
 * failure shows the network error string, read through the application instance rather than the
 * activity.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.pay.VipPurchaseDialog;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayListCallback extends LorResponseHandler {
    final DownloadPopupWindow owner;

    PayListCallback(DownloadPopupWindow downloadPopupWindow) {
        this.owner = downloadPopupWindow;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            if (response.getInt("ret") == 200) {
                JSONArray jsonArray = response.getJSONArray("list");
                ArrayList list = new ArrayList();
                list.clear();
                JsonParseUtils.parseGoodsList(jsonArray, list);
                VipPurchaseDialog.show(owner.activity,
                        false, 1, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        com.solnelix.lor.utils.ToastUtil.showShortToast(MyApp.getInstance().
                getResources().getString(R.string.network_error));
    }
}
