/*
 * Receives the download token for one row's play request. With ret 200 it reads "downtoken" and
 * passes it to adapter.playItem with the bean. A network failure, another ret value or a JSON
 * error each hide the spinner and show the toggle unchecked again, undoing the swap made by
 * AccompanyItemClickListener. A network failure also shows a toast with the HTTP code, and a JSON
 * error shows a poor-network toast.
 */
package com.solnelix.lor.record;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DownloadTokenCallback extends LorResponseHandler {

    final AccompanyAdapter adapter;
    final AccompanyBean bean;
    final ViewHolder holder;

    DownloadTokenCallback(AccompanyAdapter adapter, AccompanyBean bean,
        ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onLorFail(int lorHttpCode, Header[] headers, Throwable e) {

        ToastUtil.showShortToast(MyApp.getInstance().getString(
                R.string.error_message_for_network)
                + "(错误码:" + lorHttpCode + ")");
        holder.loadingView.setVisibility(View.GONE);
        holder.playToggle.setVisibility(View.VISIBLE);
        holder.playToggle.setChecked(false);
    }

    @Override
    public void onLorSuccess(JSONObject jsonObj) {
        LogUtil.logWarn("AccompanyAdapter", jsonObj.toString());
        try {
            int ret = jsonObj.getInt("ret");

            // Only ret 200 starts playback. Other codes return the row to its idle play state.
            if (ret == 200) {
                // A missing "downtoken" key throws JSONException and ends up in the reset branch
                // below.
                String downToken = jsonObj.getString("downtoken");
                adapter.playItem(downToken, bean);
            } else {
                holder.loadingView.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("当前网络状态不佳");

            holder.loadingView.setVisibility(View.GONE);
            holder.playToggle.setVisibility(View.VISIBLE);
            holder.playToggle.setChecked(false);
        }
    }
}
