/*
 * Keeps fragment.albumPlayButton visible for the length of the animation started by play_button1
 * and hides it when that animation ends, so it appears only while it runs.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;

class ShuffleAnimListener
  implements Animation.AnimationListener
{
  final MusicianFragment fragment;

  ShuffleAnimListener( MusicianFragment fragment)
  {this.fragment = fragment;}

  public void onAnimationEnd(Animation paramAnimation)
  {
    fragment.albumPlayButton.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
    fragment.albumPlayButton.setVisibility(View.VISIBLE);
  }
}
