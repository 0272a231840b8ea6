/*
 * Handles taps inside rows of the locally saved battle list, choosing the action by the tapped
 * view's id. The like toggle plays or stops the row's recording through MusicPlayer. The upload
 * progress view hands the item to BattleUploadDelegate when a network is available. Both actions
 * read the NativeBattleViewHolder stored as the tapped view's tag.
 */
package com.solnelix.lor.battle;

import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.ToastUtil;

class NativeBattleClickListener implements View.OnClickListener {
    final NativeBattleFragment fragment;

    NativeBattleClickListener(NativeBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_toggle:
                NativeBattleViewHolder viewHolder = (NativeBattleViewHolder) v.getTag();
                // The toggle's new checked state decides the action. Checked builds a PlayBean for
                // the row's saved file and plays it; unchecked stops MusicPlayer if anything is
                // playing.
                if (viewHolder.likeToggle.isChecked()) {
                    LogUtil.logError("NativeBattleFragment", viewHolder.item.toString());
                    PlayBean playBean = new PlayBean();
                    // The creation time, converted to a string, serves as the play id.
                    playBean.setId(viewHolder.item.getCreateTime()+"");
                    playBean.setPath(viewHolder.item.getSavePath());
                    playBean.setType(52);

                    playBean.setBgMusicId(viewHolder.item.getBgId());
                    MusicPlayer.addToHistoryAndPlay(playBean);

                } else {
                    if (MusicPlayer.isPlaying()) {
                        MusicPlayer.stopPlayback();
                    }

                }
                break;
            case R.id.up_progress:
                // Without a network only a toast is shown, and the item and its form value stay
                // unchanged.
                if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                    viewHolder = (NativeBattleViewHolder) v.getTag();
                    viewHolder.item.setForm(1);
                    BattleUploadDelegate.getInstance().submitBattle(viewHolder.item,fragment.getActivity());
                    EventTracker.onEvent("person68");
                }else{
                    ToastUtil.showShortToast("当前网络状况不佳");
                }

                break;

            default:
                break;

        }
    }
}
