/*
 * Handles the getUsufruct reply started by AccompanyAdapter.requestUnlock. With ret 200, isPaid 1
 * opens the item through the adapter, and any other isPaid value reloads the list. Other ret
 * values or a JSON error show a toast. Nothing happens unless the adapter still has its context
 * and loading dialog.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PurchaseCheckHandler extends LorResponseHandler {
    final AccompanyAdapter adapter;
    final AccompanyBean item;

    PurchaseCheckHandler(AccompanyAdapter adapter,AccompanyBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if(adapter.context != null && adapter.loadingDialog!= null) {
            adapter.loadingDialog.dismiss();
            // The failure toast has the HTTP status code appended.
            ToastUtil.showShortToast(MyApp.getInstance().getString(2131296362) + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if(adapter.context != null && adapter.loadingDialog!= null) {
            LogUtil.logWarn("AccompanyAdapter", response.toString());
            try {
                // Dismissed before any JSON is read, so the dialog closes even when parsing
                // throws.
                adapter.loadingDialog.dismiss();
                if (response.getInt("ret") == 200) {
                    if (response.getInt("isPaid") == 1) {
                        adapter.openItem(item);
                    } else {
                        adapter.refresh();
                    }
                } else {
                    ToastUtil.showShortToast("连接服务器出错");
                }
            } catch (JSONException e) {
                ToastUtil.showShortToast("连接服务器出错");
                e.printStackTrace();
            }
        }
    }
}
