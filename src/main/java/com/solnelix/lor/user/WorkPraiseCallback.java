/*
 * Receives the outcome of a like or unlike request from PraiseHelper for one work row and passes
 * it on to UserWorksAdapter.updatePraise.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.bean.RecorderBean;

class WorkPraiseCallback implements com.solnelix.lor.upload.PraiseCallback {
    final ItemClickListener itemClickListener;
    final RecorderBean song;
    final UserWorkViewHolder holder;

    WorkPraiseCallback(ItemClickListener itemClickListener, RecorderBean song, UserWorkViewHolder holder) {
        this.itemClickListener = itemClickListener;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        // On success the local state flips: a liked work becomes unliked with one praise fewer, so
        // 5 becomes 4; otherwise it becomes liked with one more.
        if (song.getIsLike() > 0) {
            song.setIsLike(0);
            song.setPraiseTimes(song.getPraiseTimes() - 1);
        } else {
            song.setIsLike(1);
            song.setPraiseTimes(song.getPraiseTimes() + 1);
        }

        itemClickListener.adapter.updatePraise(holder.praiseButton, song);
    }

    @Override
    public void onFailure() {
        // On failure or cancel isLike is unchanged, so the button is set back to the state the
        // work still has.
        itemClickListener.adapter.updatePraise(holder.praiseButton, song);
    }

    @Override
    public void onCancel() {
        itemClickListener.adapter.updatePraise(holder.praiseButton, song);
    }
}
