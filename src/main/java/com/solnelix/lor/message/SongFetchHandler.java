/*
 * Handles the opus detail reply started from SongClickListener, provided the adapter's context is
 * still non-null. When ret is 200 it fills a new RecorderBean from the response, opens
 * NewSongActivity with it under "bean" and logs "message05". Ret 1201 or 1205 shows the re-login
 * dialog, and any other ret does nothing. A transport failure shows the connection-failed toast.
 */
package com.solnelix.lor.message;

import android.app.Activity;
import android.content.Intent;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SongFetchHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final SongClickListener clickListener;

    SongFetchHandler(SongClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (clickListener.adapter.context != null) {
            ToastUtil.showShortToast(clickListener.adapter.context.getResources().getString(
                    R.string.connet_failed));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (clickListener.adapter.context != null) {
            LogUtil.logError("PraiseMeAdapter", response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    RecorderBean bean = new RecorderBean();
                    JsonParseUtils.parseSongDetail(response, bean);
                    Intent intent = new Intent(clickListener.adapter.context, NewSongActivity.class);
                    intent.putExtra("bean", bean);
                    clickListener.adapter.context.startActivity(intent);
                    EventTracker.onEvent("message05");
                } else if (ret == 1201 || ret == 1205) {
                    // The context is cast to Activity for the re-login dialog, so the adapter
                    // needs an Activity context.
                    AppUtils.showReLoginDialog((Activity) clickListener.adapter.context);
                }
            } catch (JSONException e) {
                // A JSON error is only printed and shows no toast.
                e.printStackTrace();
            }
        }
    }
}
