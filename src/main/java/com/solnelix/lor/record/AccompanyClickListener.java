/*
 * Handles taps inside one accompaniment list row, reading the row's AccompanyViewHolder from the
 * view's tag and reaching the activity through ActAccompanyAdapter. The action button opens
 * RecordActivity_151 with the row's bean for a logged-in user, and otherwise shows the login
 * dialog. The play area either stops playback or starts it through adapter.fetchDetail. On mobile
 * data, while MyApp.featureEnabled is still true, it asks first; ConfirmPlayListener clears that
 * flag, so later plays skip the question.
 */
package com.solnelix.lor.record;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

class AccompanyClickListener implements View.OnClickListener {
	final ActAccompanyAdapter adapter;
	AccompanyClickListener(ActAccompanyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tag must hold the row's holder, or this cast fails.
		final AccompanyViewHolder holder = (AccompanyViewHolder) view.getTag();
		final AccompanyBean bean = holder.getBean();
		switch (view.getId()) {
		case R.id.action_btn:
			if (PreferenceStore.isOnLogin()) {
				Intent intent = new Intent(adapter.activity, RecordActivity_151.class);
				intent.putExtra("bean", bean);
				adapter.activity.startActivity(intent);
				EventTracker.onEvent("accompany05");
			}else {
				AppUtils.showLoginDialog(adapter.activity);
			}
			break;
		case R.id.playToggle_layout:
			// A checked toggle means this row is playing, so a tap stops it; an unchecked one
			// starts playback.
			if (holder.playToggle.isChecked()) {
				MusicPlayer.stopPlayback();
				holder.playToggle.setChecked(false);
			}else {
				MobclickAgent.onEvent(adapter.activity, "Accompany_play_clicks");
				// The playing indicator replaces the toggle while the detail is fetched;
				// showToggle swaps them back if the user declines.
				holder.playingView.setVisibility(View.VISIBLE);
				holder.playToggle.setVisibility(View.GONE);
				if (!AppUtils.isMobileConnected(adapter.activity) || !MyApp.featureEnabled) {
					AccompanyBean b = holder.getBean();
					adapter.fetchDetail(b);
					holder.playToggle.setChecked(true);
				}else {
					new AlertDialog.Builder(adapter.activity)
					.setMessage("当前为流量上网，是否继续听歌？")
					.setPositiveButton("确认", new ConfirmPlayListener(this,holder))
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showToggle(holder);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							showToggle(holder);
						}
					})
					.show();
				}
			}
			break;
		default:
			break;
		}
	}

	private static void showToggle(AccompanyViewHolder holder) {
		holder.playingView.setVisibility(View.GONE);
		holder.playToggle.setVisibility(View.VISIBLE);
	}
}
