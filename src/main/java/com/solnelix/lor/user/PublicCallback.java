/*
 * Handles the server reply to WorkAdapter2.makePublic. On ret 200 it shows a success toast, posts
 * a TrackBean on the default EventBus and drops the work from the adapter. On failure it shows a
 * toast with the status code and records an analytics event.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PublicCallback extends LorResponseHandler
{
    final WorkAdapter2 adapter;
    final RecorderBean bean;
    
    PublicCallback(WorkAdapter2 adapter, RecorderBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }
    
    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error)
    {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.inner_error) + "(错误码:"
                + statusCode + ")");
        // The event is logged only on a failed request; a non-200 ret or a malformed reply records
        // nothing and shows no message.
        EventTracker.onEvent("person35");
    }
    
    @Override
    public void onLorSuccess(JSONObject response)
    {
        LogUtils.logError("NativeWorkAdapter", "setPublic : " + response.toString());
        try
        {
            int ret = response.getInt("ret");
            if (ret == 200)
            {
                ToastUtil.showShortToast("公开成功");
                EventBus.getDefault().post(new TrackBean(0, null, 0, null));
                // A public work no longer belongs in this private list, so it is removed and the
                // list redrawn. Removal depends on how RecorderBean compares for equality.
                adapter.items.remove(bean);
                adapter.notifyDataSetChanged();
            }
        }
        catch (JSONException e)
        {
            // A malformed reply leaves the list unchanged.
            e.printStackTrace();
        }
    }
}
