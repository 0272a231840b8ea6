/*
 * Shows a grid cell's playing icon while the play-button animation runs and hides it when the
 * animation ends; it touches only the ViewHolder given at construction, so each click gets its own
 * listener.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;

class ItemAnimationListener
  implements Animation.AnimationListener
{
  final ItemClickListener itemListener;
  final ViewHolder holder;

  ItemAnimationListener(ItemClickListener itemListener, ViewHolder holder)
  {
    this.itemListener = itemListener;
    this.holder = holder;
  }

  public void onAnimationEnd(Animation animation)
  {
    this.holder.playingIcon.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
    this.holder.playingIcon.setVisibility(View.VISIBLE);
  }
}
