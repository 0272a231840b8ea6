/*
 * Maps audio upload progress onto the first 80 points of the bar, leaving 80 to 100 for the lyric.
 * For example, a percent of 0.5 reports 40, and the int cast truncates any fraction.
 */
package com.solnelix.lor.battle;

import com.qiniu.android.storage.UpProgressHandler;
import com.solnelix.lor.utils.LogUtil;

class Mp3ProgressHandler implements UpProgressHandler {
    final BattleUploadDelegate uploader;

    Mp3ProgressHandler(BattleUploadDelegate uploader) {
        this.uploader = uploader;
    }

    @Override
    public void progress(String key, double percent) {
        uploader.uploadTask.onProgress((int) (percent * 80));
        LogUtil.logError("BattleUploadDelegate", "progress : " + (int) (percent * 80));
    }
}
