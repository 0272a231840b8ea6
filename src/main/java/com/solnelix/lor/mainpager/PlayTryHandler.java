/*
 * Receives the delayed message 100 that HomeTabFragment schedules when playback starts. It logs a
 * wifi or mobile play-try event if the player is still playing a track of at least 5000 ms.
 */
package com.solnelix.lor.mainpager;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.play.MusicPlayer;
import com.umeng.analytics.MobclickAgent;

class PlayTryHandler extends Handler {
	final HomeTabFragment owner;
	PlayTryHandler(HomeTabFragment frag){
		owner = frag;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			if(MusicPlayer.isPlaying()&&MusicPlayer.getDuration()>=5*1000){
				if(NetworkType.getNetworkType(owner.getActivity())==1){
					MobclickAgent.onEvent(owner.getActivity(), "Play_try_by_wifi");
				}else{
					MobclickAgent.onEvent(owner.getActivity(), "Play_try_by_isp");
				}
			}
			break;
		default:
			break;
		}	
	}
}
