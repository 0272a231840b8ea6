/*
 * Ties the visibility of a row's play icon to the animation started on a rank-medal tap. The icon
 * is shown when the animation starts and hidden again when it ends, so it appears only while the
 * animation runs.
 */
package com.solnelix.lor.rank;

import android.view.View;
import android.view.animation.Animation;

import com.solnelix.lor.utils.LogUtil;

class ItemAnimationListener implements Animation.AnimationListener{
    final RecommendViewHolder holder;
    final SongItemClickListener outer;

    ItemAnimationListener(SongItemClickListener listener,RecommendViewHolder holder){
        outer = listener;
        this.holder = holder;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        LogUtil.logError("RecommendAdapter", "onAnimationStart");
        holder.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.logError("RecommendAdapter", "onAnimationEnd");
        holder.playIcon.setVisibility(View.GONE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
