/*
 * Playback callback for the radio card's play button: a failure shows a short toast, and success
 * does nothing.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class PlayErrorCallback
  implements PlayCallback
{
  final MusicianFragment fragment;

  PlayErrorCallback(MusicianFragment fragment){
    this.fragment=fragment;

  }
  public void onPlayFailure()
  {
    ToastUtil.showShortToast("播放失败,请检查网络");
  }

  public void onPlaySuccess()
  {
  }
}
