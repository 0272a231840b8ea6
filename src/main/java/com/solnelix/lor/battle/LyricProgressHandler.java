/*
 * Maps lyric upload progress onto the last fifth of the bar: a percent from 0.0 to 1.0 becomes 80
 * to 100, so 0.5 gives 90.
 */
package com.solnelix.lor.battle;

import com.qiniu.android.storage.UpProgressHandler;

class LyricProgressHandler implements UpProgressHandler {
    final BattleUploadDelegate uploader;

    LyricProgressHandler(BattleUploadDelegate uploader) {
        this.uploader = uploader;
    }

    @Override
    public void progress(String key, double percent) {
        uploader.uploadTask.onProgress((int) (percent * 20) + 80);
    }
}
