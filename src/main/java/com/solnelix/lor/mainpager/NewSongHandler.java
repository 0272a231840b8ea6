/*
 * Turns messages posted to NewSongActivity into view changes on that activity; it keeps the
 * activity and reads its package-private views directly.
 */
package com.solnelix.lor.mainpager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;

/**
 * Codes: 3 shows bottomPanel, 4 clicks commentEntry, 100 updates the time text and progress bar.
 */
class NewSongHandler extends Handler{
	final NewSongActivity activity;
	NewSongHandler(NewSongActivity a){
		activity = a;
	}
		
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case 3:
					activity.bottomPanel.setVisibility(View.VISIBLE);
					break;
				case 4:
					activity.commentEntry.performClick();
					break;
				case 100:
					int cur = MusicPlayer.getCurrentPosition();
					// A position of 0 is skipped. This guards the division below and leaves the
					// display unchanged while nothing is playing.
					if(cur!=0&&MusicPlayer.isPlaying()){
						int percent = MusicPlayer.getDuration()*100/cur;
						activity.timeView.setText(AppUtils.formatMillisAsClock(MusicPlayer.getDuration())+"/"+AppUtils.formatMillisAsClock(MusicPlayer.getCurrentPosition()));
						activity.progressBar.setProgress(percent);
					}
					break;
				default:
					break;
				}
			}
		}
