package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;

/**
 * Told by SongPlayPagerActivity when the song changes, so that the SongPlayFragment page shows it.
 */
interface PlayBeanCallback {

    void onBeanChanged(PlayBean newBean);
}
