/*
 * Handles the response to a goods-list request made for AccompanyAdapter. On ret 200 it parses the
 * "list" array with JsonParseUtils.parseGoodsList and opens VipPurchaseDialog with the parsed
 * goods. A network failure shows a toast with the network error text. Any other ret value, or a
 * JSON error, shows nothing to the user.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.pay.VipPurchaseDialog;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccompanyListCallback extends LorResponseHandler {

    final AccompanyAdapter adapter;

    AccompanyListCallback(AccompanyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLorFail(int lorHttpCode, Header[] headers, Throwable e) {
        ToastUtil.showShortToast(MyApp.getInstance().getResources().getString(
                R.string.error_message_for_network));
    }

    @Override
    public void onLorSuccess(JSONObject jsonObj) {
        LogUtil.logError("AccompanyAdapter", jsonObj.toString());
        try {
            int ret = jsonObj.getInt("ret");

            if (ret == 200) {
                JSONArray array = jsonObj.getJSONArray("list");
                // A new, raw-typed list is created for each response, so earlier results never
                // carry over.
                ArrayList compareList =
                    new ArrayList();
                compareList.clear();
                JsonParseUtils.parseGoodsList(array, compareList);

                VipPurchaseDialog.show(adapter.context, false,
                    0, compareList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
