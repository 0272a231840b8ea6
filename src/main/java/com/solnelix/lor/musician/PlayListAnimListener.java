/*
 * Keeps fragment.shuffleButton visible for the length of the animation started by play_button0 and
 * hides it when that animation ends, so the button appears only while it runs.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;

class PlayListAnimListener
  implements Animation.AnimationListener
{
  final MusicianFragment fragment;

  PlayListAnimListener(MusicianFragment fragment)
  {this.fragment = fragment;  }

  public void onAnimationEnd(Animation paramAnimation)
  {
    fragment.shuffleButton.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
    fragment.shuffleButton.setVisibility(View.VISIBLE);
  }
}
