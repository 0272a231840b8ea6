/*
 * Handles the server reply to the download-token request made by WorkAdapter2.playWork. On ret 200
 * it copies the work's fields into a PlayBean, uses the returned downtoken as its path, starts
 * playback through MusicPlayer and hands the adapter's list over as the playlist. Every other
 * outcome hides the row's loading indicator and redraws the list, so bindView resets the play
 * toggle from the player's state.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PlayWorkCallback extends LorResponseHandler
{
    final WorkAdapter2 adapter;
    final RecorderBean bean;
    final ViewHolder2 holder;
    
    PlayWorkCallback(WorkAdapter2 adapter, RecorderBean bean, ViewHolder2 holder)
    {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }
    
    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error)
    {
        // The holder may be null or not yet hold a loading view, so both are checked before use.
        if (holder != null && holder.loadingView != null)
        {
            holder.loadingView.setVisibility(View.INVISIBLE);
        }
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.inner_error) + "(错误码:"
                + statusCode + ")");
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onLorSuccess(JSONObject response)
    {
        LogUtils.logWarn("NativeWorkAdapter", response.toString());
        try
        {
            int ret = response.getInt("ret");
            if (ret == 200)
            {
                String downToken = response.getString("downtoken");
                PlayBean listBean = new PlayBean();
                listBean.setId(bean.getId());
                listBean.setName(bean.getMusicName());
                listBean.setPic(bean.getMusicPic());
                listBean.setAuthor(bean.getAuthor());
                // The token from the reply, not a stored address, becomes the playback path.
                listBean.setPath(downToken);
                listBean.setIsPraise(bean.getIsLike());
                listBean.setType(0);
                listBean.setBgMusicId(bean.getBgId());
                listBean.setBgMusicName(bean.getBgMusicName());
                listBean.setLyricLink(bean.getLyricLink());
                // The background-music author field takes the work's own author.
                listBean.setBgMusicAuthorNickName(bean.getAuthor());
                MusicPlayer.addToHistoryAndPlay(listBean);
                // The playlist position is the bean's index in items; indexOf gives -1 if the bean
                // is no longer in the list.
                MusicPlayer.setPlaylist(adapter.items, adapter.items.indexOf(bean));
            }
            else
            {
                // A non-200 ret shows no message, unlike the failure and parse-error paths.
                if (holder != null && holder.loadingView != null)
                {
                    holder.loadingView.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (holder != null && holder.loadingView != null)
            {
                holder.loadingView.setVisibility(View.INVISIBLE);
            }
            ToastUtil.showShortToast("连接网络失败");
            adapter.notifyDataSetChanged();
        }
    }
}
