/*
 * Handles the download-token response requested by FocusPlayHelper.requestPlayUrl for the
 * toggle-button play path. A ret of 200 plays the song in the given playlist. Any other ret, a
 * network failure or a parse error swaps the loading view back to the button and refreshes the
 * adapter. Network failures and non-200 answers are also cached as error records through
 * ErrorReporter. Nothing runs when context, loading or button is null.
 */
package com.solnelix.lor.upload;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MusicRequestCallback extends LorResponseHandler {
    final FocusPlayHelper helper;

    final Context context;
    final View loading;
    final View button;
    final RecorderBean bean;
    final ArrayList<RecorderBean> recorderBeans;
    final BaseAdapter adapter;

    MusicRequestCallback(FocusPlayHelper helper, Context context, View loading, View button, RecorderBean bean, ArrayList<RecorderBean> recorderBeans, BaseAdapter adapter) {
        this.helper = helper;
        this.context = context;
        this.loading = loading;
        this.button = button;
        this.bean = bean;
        this.recorderBeans = recorderBeans;
        this.adapter = adapter;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // The UI is restored, and the error recorded, only when the context and both views are
        // present.
        if (context != null && loading != null && button != null) {
            loading.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);

            // This record's message carries no status code; the code appears only in the toast.
            ErrorRecord errorRecord = new ErrorRecord(ErrorCodes.CODE_10, ErrorCodes.CODE_11, NetworkType.getNetworkType(MyApp.getInstance()), "服务器出错状态码：");
            try {
                // A failure while caching the record must not stop the UI restore, so any
                // exception from the reporter is printed and passed over.
                ErrorReporter.getInstance().cacheError(errorRecord);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtil.showShortToast(MyApp.getInstance()
                    .getString(R.string.network_error)
                    + "(错误码:"
                    + statusCode
                    + ")");
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (context == null || loading == null || button == null) {
            return;
        }

        LogUtil.logError("MusicDelegate", response.toString());
        try {
            int rt = response.getInt("ret");
            // On success the loading view is left visible; this handler does not switch it back.
            if (rt == 200) {
                MusicPlayer.playSongInPlaylist(
                        response.getString("downtoken"), bean, recorderBeans);
            } else {
                loading.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            // Kept apart from the branch above so the record is cached after the UI is restored,
            // with the ret value appended to its message.
            if (rt != 200) {
                ErrorRecord errorRecord = new ErrorRecord(ErrorCodes.CODE_10, ErrorCodes.CODE_11, NetworkType.getNetworkType(MyApp.getInstance()), "状态码：" + rt);
                try {
                    ErrorReporter.getInstance().cacheError(errorRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // A parse error shows a toast and restores the UI but caches no error record, unlike
            // the other failure paths.
            e.printStackTrace();
            loading.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast(context
                    .getString(R.string.toast_data_parse_error));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
