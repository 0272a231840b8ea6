/*
 * Keeps fragment.radioPlayButton visible for the length of the animation started by
 * radio_play_button and hides it when that animation ends, so it appears only while it runs.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;

class RadioAnimListener
  implements Animation.AnimationListener
{
  final MusicianFragment fragment;

  RadioAnimListener(MusicianFragment fragment)
  {this.fragment = fragment;  }

  public void onAnimationEnd(Animation paramAnimation)
  {
    this.fragment.radioPlayButton.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
    fragment.radioPlayButton.setVisibility(View.VISIBLE);
  }
}
