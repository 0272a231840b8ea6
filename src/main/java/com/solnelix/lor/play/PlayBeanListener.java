package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;

/**
 * Told by SongPlayPagerActivity when the song changes, so that the SongInfoFragment page shows it.
 */
interface PlayBeanListener {

    void onBeanChanged(PlayBean newBean);
}
