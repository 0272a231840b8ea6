/*
 * Handles clicks on a local-accompaniment row. The view's tag gives the row's holder and its bound
 * bean. The button with id delete starts recording with that accompaniment when its file exists
 * and the user is logged in, while the row itself toggles preview playback.
 */
package com.solnelix.lor.record;

import android.content.Context;
import android.view.View;

import java.io.File;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

class NativeAccompanyClickListener implements View.OnClickListener {

    final NativeAccompanyAdapter adapter;

    NativeAccompanyClickListener(NativeAccompanyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final NativeAccompanyViewHolder holder = (NativeAccompanyViewHolder) v.getTag();
        final AccompanyBean item = holder.getBean();
        switch (v.getId()) {
            case R.id.delete:
                // The event is recorded before the file check, so it counts every press, including
                // those for a missing file.
                EventTracker.onEvent("accompany03");
                // new File(null) throws NullPointerException, so getNativePath() must be non-null.
                File file = new File(item.getNativePath());
                // An existing file plus a login goes to RecordLauncher. Without a login the
                // login dialog shows. A missing file only shows a toast.
                if (file.exists()) {
                    if (PreferenceStore.isOnLogin()) {
                        new RecordLauncher().startRecord(adapter.activity,item);
                    } else {
                        AppUtils.showLoginDialog((Context) adapter.activity);
                    }
                } else {
                    ToastUtil.showShortToast("找不到该伴奏");
                }
                break;
            case R.id.item:
                // The toggle's own checked state decides the action; bindView resets it from
                // MusicPlayer's state when the row is rebound.
                if (holder.checkBox.isChecked()) {
                    MusicPlayer.stopPlayback();
                    holder.checkBox.setChecked(false);
                } else {
                    AccompanyBean bean = holder.getBean();
                    holder.checkBox.setChecked(true);
                    // Plays the file at the bean's native path; MusicPlayer then becomes the
                    // source of the checked state on rebind.
                    adapter.playAccompany(item.getNativePath(), bean);
                }
                break;
            default:
                break;
        }
    }
}
