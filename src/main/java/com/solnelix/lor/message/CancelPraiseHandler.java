/*
 * Applies the server's answer to a cancel-praise request, reaching the row through
 * listener.listener, which is the PraiseCheckListener, and through its PraiseOtherAdapter. When
 * ret is 200, the row at the stored position is removed, and the empty view is shown once no items
 * remain. Ret 1201 or 1205 opens the re-login dialog. Any other code, a JSON error or a transport
 * failure checks the toggle again, so the row still shows as praised.
 */
package com.solnelix.lor.message;

import android.app.Activity;
import android.view.View;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CancelPraiseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final CancelDialogPositiveListener listener;

    CancelPraiseHandler(CancelDialogPositiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        // Nothing happens when the adapter's context or items list is null.
        if (listener.listener.adapter.context != null
                && listener.listener.adapter.items != null) {
            ToastUtil.showShortToast("取消点赞失败");
            listener.listener.holder.followToggle.setChecked(true);
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (listener.listener.adapter.context != null
                && listener.listener.adapter.items != null) {
            LogUtil.logError("PraiseOtherAdapter", response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    // The row is removed by the position captured in PraiseCheckListener when the
                    // row was bound.
                    listener.listener.adapter.items.remove(listener.listener.position);
                    listener.listener.adapter.notifyDataSetChanged();
                    if (listener.listener.adapter.items.size() == 0) {
                        listener.listener.adapter.emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (ret == 1201 || ret == 1205) {
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context.
                    AppUtils.showReLoginDialog((Activity) listener.listener.adapter.context);
                } else {
                    listener.listener.holder.followToggle.setChecked(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.listener.holder.followToggle.setChecked(true);
            }
        }
    }
}
