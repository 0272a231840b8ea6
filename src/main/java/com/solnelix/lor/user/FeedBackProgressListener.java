/*
 * Receives upload progress callbacks for the feedback image and only logs each percent value under
 * the CustomFeedBackActivity tag; the key argument is ignored.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.LogUtil;

class FeedBackProgressListener implements com.qiniu.android.storage.UpProgressHandler {

    final CustomFeedBackActivity activity;

    FeedBackProgressListener(CustomFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(String key, double percent) {
        LogUtil.logError("CustomFeedBackActivity", "上传进度："+percent);
    }
}
