package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;

/**
 * Told by SongPlayPagerActivity when the song changes, so that the LyricsFragment page shows it.
 */
interface PlayBeanReceiver {

    void onBeanChanged(PlayBean newBean);
}
