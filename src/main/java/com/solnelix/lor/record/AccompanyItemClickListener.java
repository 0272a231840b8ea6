/*
 * Handles clicks on the record button, the play area and the collect toggle of AccompanyAdapter
 * rows; one instance serves many rows. It reads the row's ViewHolder from the clicked view's tag
 * and branches on the view id. Recording needs a logged-in user: a priced track shows the
 * adapter's loading dialog and requests an unlock, while a free track opens directly. Playing
 * shows a spinner and starts adapter.checkPurchaseStatus, first asking for confirmation on mobile
 * data. Collecting sends a favorite request whose result CollectResultCallback handles.
 */
package com.solnelix.lor.record;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

import com.umeng.analytics.MobclickAgent;

class AccompanyItemClickListener implements View.OnClickListener {
    final AccompanyAdapter adapter;

    AccompanyItemClickListener(AccompanyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Every view wired to this listener must carry the row's ViewHolder as its tag, or this
        // cast fails.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        AccompanyBean track = viewHolder.getBean();
        switch (v.getId()) {
            case R.id.listitem_accompany_activity_record:
                EventTracker.onEvent("accompany01");
                if (PreferenceStore.isOnLogin()) {
                    if (track.getPrice() > 0.0) {
// 加锁状态
                        adapter.loadingDialog.show();
                        adapter.requestUnlock(track.getId(), track);
                    } else {
// 正常解锁状态
                        adapter.openItem(track);
                    }
                } else {
                    AppUtils.showLoginDialog(adapter.context);
                }

                break;
            case R.id.listitem_accompany_activity_play_lay:
                // A checked toggle means this row is already playing, so the click stops playback
                // instead of starting it.
                if (viewHolder.playToggle.isChecked()) {
                    MusicPlayer.stopPlayback();
                    viewHolder.playToggle.setChecked(false);
                    return;
                }

                MobclickAgent.onEvent(adapter.context, "Accompany_play_clicks");

                // The spinner replaces the toggle while the request runs. DownloadTokenCallback,
                // or the cancel button below, puts the toggle back.
                viewHolder.loadingView.setVisibility(View.VISIBLE);
                viewHolder.playToggle.setVisibility(View.GONE);

                // The prompt appears only on a mobile connection while MyApp.featureEnabled is
                // true. Accepting it sets the flag to false, so later plays skip the prompt.
                if (!AppUtils.isMobileConnected(adapter.context) || !MyApp.featureEnabled) {
                    AccompanyBean bean = viewHolder.getBean();
                    adapter.checkPurchaseStatus(bean, viewHolder);
                    // The toggle is marked checked at once, before the download token response
                    // arrives.
                    viewHolder.playToggle.setChecked(true);
                } else {
                    new AlertDialog.Builder(adapter.context)
                            .setMessage("当前为流量上网，是否继续听歌？")
                            .setPositiveButton(
                                    "确认", new ConfirmPlayClickListener(this,viewHolder))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling undoes the spinner swap made above.
                                    viewHolder.loadingView.setVisibility(View.GONE);
                                    viewHolder.playToggle.setVisibility(View.VISIBLE);
                                }
                            }).show();
                }
                break;
            case R.id.collect_toggle_lay:
                if (PreferenceStore.isOnLogin()) {
                    CollectResultCallback collectResultCallback =
                            new CollectResultCallback(this, viewHolder, track);
                    // A checked collect toggle sends "cancel" and an unchecked one sends "stow".
                    // CollectResultCallback flips the bean's flag only when the request succeeds.
                    if (viewHolder.collectToggle.isChecked()) {
                        ApiRequests.favoriteOpus(
                                track.getId(), "cancel",
                                collectResultCallback);
                    } else {
                        ApiRequests.favoriteOpus(
                                track.getId(), "stow",
                                collectResultCallback);
                    }
                } else {
                    AppUtils.showLoginDialog(adapter.context);
                }
                break;
            default:
                break;
        }
    }
}
