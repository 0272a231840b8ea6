/*
 * Receives the result of a favorite request sent by AccompanyItemClickListener for one row. The
 * callback does nothing unless the adapter still has a context and the holder has a collect
 * toggle. On ret 200 it flips the bean's collect flag and records an analytics event. It then
 * posts a TrackBean with id 2 so that AccompanyFragment updates the matching rows in its own list,
 * and redraws this adapter. On any other ret value it shows a toast chosen by the toggle's state
 * when the response arrives.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.umeng.analytics.MobclickAgent;

class CollectResultCallback extends LorResponseHandler {
    final AccompanyItemClickListener listener;

    final ViewHolder holder;

    final AccompanyBean bean;

    CollectResultCallback(AccompanyItemClickListener listener, ViewHolder holder,
        AccompanyBean bean) {
        this.listener = listener;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onLorFail(int lorHttpCode, Header[] headers, Throwable e) {
        // A network failure shows the error text with the HTTP code appended.
        if (listener.adapter.context != null && holder.collectToggle != null) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.error_message_for_network)
                    + "(错误码:" + lorHttpCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObj) {
        if (listener.adapter.context != null && holder.collectToggle != null) {
            LogUtil.logError("AccompanyAdapter", jsonObj.toString());
            try {
                int ret = jsonObj.getInt("ret");
                if (ret == 200) {
                    // The flag is inverted rather than read from the response, so it depends on
                    // the bean having matched the server before the request.
                    bean.setIsCollect(!bean
                            .isCollect());
                    MobclickAgent.onEvent(
                            listener.adapter.context,
                            "Accompany_collect_times");

                    // TrackBean is reused as the message: the track name holds the item id and the
                    // locked flag holds the new favorite state. AccompanyFragment acts only on id
                    // 2.
                    TrackBean track = new TrackBean(2, null, 0, null);
                    track.setTrackName(bean.getId());
                    track.setLocked(bean.isCollect());
                    EventBus.getDefault().post(track);

                    listener.adapter.notifyDataSetChanged();
                } else {
                    // A checked toggle means the request was a "cancel", so the toast reports a
                    // failure to remove the favorite. Otherwise it reports a failure to add it.
                    if (holder.collectToggle.isChecked()) {
                        ToastUtil.showShortToast("取消收藏失败");
                    } else {
                        ToastUtil.showShortToast("收藏失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
