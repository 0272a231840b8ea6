/*
 * Starts playback of a song fetched from the server, first asking the user to confirm when the
 * device is on mobile data and MyApp.featureEnabled is still set. There are two entry paths. The
 * static playWithNetworkCheck reports progress through a PlayActionListener and leads to
 * startPlay, whose DownTokenCallback plays the song. togglePlay drives a ToggleButton and a
 * loading view and leads to requestPlayUrl, whose MusicRequestCallback does the same. Confirming
 * either prompt clears featureEnabled, so later taps skip the prompt while that flag stays false.
 */
package com.solnelix.lor.upload;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FocusPlayHelper {

    /**
     * Type 1 restarts the current track from the beginning without any request. Otherwise, if the
     * same song is already loaded with status 5, it also just rewinds. Every other case requests a
     * token, possibly after the prompt.
     */
    public static void playWithNetworkCheck(Context context, RecorderBean recorderBean, int type, ArrayList<RecorderBean> recorderBeans, int playType, PlayActionListener listener) {
        if (type == 1) {
            MusicPlayer.seekTo(0);
            listener.onPlayNow();
        } else {
            // recorderBean must be non-null, and the current bean's id must be non-null, for this
            // comparison to run.
            if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId().equals(recorderBean.getId()) && MusicPlayer.getCurrentBean().getStatus() == 5) {
                MusicPlayer.seekTo(0);
                listener.onAlreadyPlaying();
            } else {
                MobclickAgent.onEvent(context, "Focus_plays_clicks");
                if (AppUtils.isMobileConnected(context) && MyApp.featureEnabled) {
                    new AlertDialog.Builder(context).setMessage("当前为流量上网，是否继续听歌？")
                            .setPositiveButton("确认", new ConfirmPlayListener(recorderBean, recorderBeans, playType, listener))
                            .setNegativeButton("取消", new CancelClickListener(listener)).show();
                } else {
                    startPlay(recorderBean, recorderBeans, playType, listener);
                }
            }
        }
    }

    static void startPlay(RecorderBean recorderBean, ArrayList<RecorderBean> recorderBeans, int playType, PlayActionListener listener) {
        DownTokenCallback callback = new DownTokenCallback(listener, recorderBeans, recorderBean);
        // onLoading fires before the request is sent, so the listener's loading state is up before
        // any response callback can arrive.
        listener.onLoading();
        ApiRequests.getDownloadToken(recorderBean.getId(), playType, callback);
    }

    /**
     * Always asks for the token with play type 0 and leaves MusicRequestCallback to restore the
     * button and loading view on failure.
     */
    void requestPlayUrl(Context context, RecorderBean bean, ArrayList<RecorderBean> recorderBeans, View button, View loading, BaseAdapter adapter) {
        MusicRequestCallback delegate = new MusicRequestCallback(this, context, loading, button, bean, recorderBeans, adapter);
        ApiRequests.getDownloadToken(bean.getId(), 0, delegate);
    }

    public void togglePlay(Context context, RecorderBean bean, ArrayList<RecorderBean> recorderBeans, ToggleButton button, View loading, BaseAdapter adapter) {
        // A checked button means playing, so a tap stops playback and unchecks it. Otherwise the
        // loading view replaces the button until a response or a cancel.
        if (button.isChecked()) {
            MusicPlayer.stopPlayback();
            button.setChecked(false);
        } else {
            MobclickAgent.onEvent(context, "Focus_plays_clicks");
            loading.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            if (AppUtils.isMobileConnected(context) && MyApp.featureEnabled) {
                new AlertDialog.Builder(context).setMessage("当前为流量上网，是否继续听歌？")
                        .setPositiveButton("确认", new ToggleConfirmListener(this, context, bean, recorderBeans, button, loading, adapter))
                        .setNegativeButton("取消", new ToggleCancelListener(this, loading, button)).show();
            } else {
                requestPlayUrl(context, bean, recorderBeans, button, loading, adapter);
                // The button is marked checked as soon as the request is sent, not when playback
                // actually starts.
                button.setChecked(true);
            }
        }
    }
}
