/*
 * Maps lyric upload progress onto the last tenth of the dialog; e.g. a percent of 0.55 gives 90 +
 * 5 = 95.
 */
package com.solnelix.lor.upload;

import com.qiniu.android.storage.UpProgressHandler;

class LyricProgressListener implements UpProgressHandler
{
    final WorksUploadDelegate    task;
    
    LyricProgressListener(WorksUploadDelegate task)
    {
        this.task = task;
    }

    @Override
    public void progress(String key, double percent)
    {
        task.progressDialog.setProgress((int) (percent * 10) + 90);
    }

}
