/*
 * Playback callback for a recommendation card's single-song play: a failure shows a short toast,
 * and success does nothing.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class NetworkErrorCallback
  implements PlayCallback
{
  final MusicianFragment fragment;

  NetworkErrorCallback(MusicianFragment paramMusicianFragment)
  {this.fragment = paramMusicianFragment;  }

  public void onPlayFailure()
  {
    ToastUtil.showShortToast("网络连接失败");
  }

  public void onPlaySuccess()
  {
  }
}
