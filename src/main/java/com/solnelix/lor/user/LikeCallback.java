/*
 * Handles the server reply to a like or unlike request sent by WorkAdapter2.likeWork. The position
 * field carries the request's isLike value: 0 for unlike, 1 for like. On ret 200 it sets the
 * toggle, adjusts the bean's praise count and like flag, posts a TrackBean on the default EventBus
 * and redraws the list. A failed request shows a toast with the status code.
 */
package com.solnelix.lor.user;

import android.widget.ToggleButton;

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

class LikeCallback extends LorResponseHandler
{
    final WorkAdapter2 adapter;
    final ToggleButton button;
    /**
     * Holds the isLike argument of likeWork, not a list index; 0 selects the unlike branch and 1
     * the like branch.
     */
    final int position;
    final RecorderBean bean;
    
    LikeCallback(WorkAdapter2 adapter, ToggleButton button, int position, RecorderBean bean)
    {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
        this.bean = bean;
    }
    
    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error)
    {
        ToastUtil.showShortToast(adapter.context.getString(R.string.inner_error) + "(错误码:" + statusCode
                + ")");
    }

    @SuppressWarnings("null")
	@Override
    public void onLorSuccess(JSONObject response)
    {
        // Without a context or toggle there is nothing to update, so the reply is dropped.
        if (adapter.context == null || button == null) {
            return;
        }
        LogUtils.logError("NativeWorkAdapter", response.toString());
        try {
            int ret = response.getInt("ret");
            if (position == 0) {
            	
                if (ret == 200) {
                    button.setChecked(false);
                    
                    TrackBean trackBean = new TrackBean(1, bean.getId(), 0, null);
                    trackBean.setTrackSize(0);
                    
                    // The count changes only locally; e.g. 5 praises become 4, and bindView shows
                    // 赞 instead of a number once it reaches 0.
                    bean.setPraiseTimes(bean.getPraiseTimes() - 1);
                    bean.setIsLike(0);
                    
                    EventBus.getDefault().post(trackBean);
                    adapter.notifyDataSetChanged();
                }else {
					
					ToastUtil.showShortToast("取消点赞失败");
				}
                
            
            }else if (position == 1){

                // In this branch a non-200 ret shows no toast, so the toggle keeps the state set
                // before the request.
                if (ret == 200) {
                    button.setChecked(true);
                    
                    bean.setPraiseTimes(bean.getPraiseTimes() + 1);
                    bean.setIsLike(1);
                    
                    TrackBean trackBean = new TrackBean(1, bean.getId(), 0, null);
                    trackBean.setTrackSize(1);
                    
                    EventBus.getDefault().post(trackBean);
                    adapter.notifyDataSetChanged();
                    
                }
            } 
            
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply leaves the bean and toggle untouched and shows a toast.
            ToastUtil.showShortToast(adapter.context.getString(R.string.into_private_error));
        }
        
    }
}
