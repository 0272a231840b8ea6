/*
 * AccompanyFragment sends this handler a message 5000 ms after a PlayBean with status 0. When the
 * message arrives, it records a try event only if MusicPlayer reports a duration of at least 5.
 */
package com.solnelix.lor.record;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.play.MusicPlayer;

import com.umeng.analytics.MobclickAgent;

class AccompanyTryHandler extends Handler {
    final AccompanyFragment fragment;

    AccompanyTryHandler(AccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (MusicPlayer.getDuration() >= 5) {
            MobclickAgent.onEvent(fragment.getActivity(),
                    "Accompany_try_times");
        }
    }
}
