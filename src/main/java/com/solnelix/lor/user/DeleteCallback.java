/*
 * Handles the server reply to a delete request made by WorkAdapter2.deleteWork. On ret 200 it
 * drops the work from the adapter list, redraws it, removes the work from the player's playlist by
 * id and posts a TrackBean on the default EventBus. A failed request only shows a toast with the
 * status code.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback extends LorResponseHandler
{
    final WorkAdapter2 adapter;
    final RecorderBean bean;
    
    DeleteCallback(WorkAdapter2 adapter, RecorderBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }
    
    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error)
    {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.inner_error) + "(错误码:"
                + statusCode + ")");
    }
    
    @Override
    public void onLorSuccess(JSONObject response)
    {
        try
        {
            int ret = response.getInt("ret");
            if (ret == 200)
            {
                // Removal from items relies on RecorderBean equality; any other ret value leaves
                // the list unchanged and shows no message.
                adapter.items.remove(bean);
                adapter.notifyDataSetChanged();
                MusicPlayer.removeFromPlaylist(bean.getId());
                EventBus.getDefault().post(new TrackBean(0, null, 0, null));
            }
        }
        catch (JSONException e)
        {
            // A malformed reply is only logged, and the list stays as it was.
            e.printStackTrace();
        }
    }
}
