/*
 * Updates MainActivity's upload bar from the status callbacks for one ScoreBean. Each callback
 * sets the same status code on WorksUploadDelegate and on the bean: 1 for loading, 2 for progress,
 * 4 for failure and 3 for finished. It then posts the bean on the default EventBus so other
 * screens can follow the upload, and adjusts the progress bar, text and retry views. The analytics
 * events logged depend on whether activity.isLocal is 1.
 */
package com.solnelix.lor;

import android.view.View;

import com.solnelix.lor.bean.ScoreBean;
import com.solnelix.lor.upload.UploadStatusView;
import com.solnelix.lor.upload.WorksUploadDelegate;
import com.solnelix.lor.utils.PlayPageIds;

import de.greenrobot.event.EventBus;

class UploadListener implements UploadStatusView {

    final MainActivity activity;
    final ScoreBean upload;

    UploadListener(MainActivity activity, ScoreBean upload) {
        this.activity = activity;
        this.upload = upload;
    }

    @Override
    public void showLoading() {
        // Starting an upload resets uploadState and both progress values to 0, hides the retry
        // views and shows the bar at 0%.
        activity.uploadState = 0;
        WorksUploadDelegate.getInstance().setStatus(1);
        upload.setUploadState(1);
        EventBus.getDefault().post(upload);
        activity.progressBar.setProgress(0);
        activity.progressBar.setSecondaryProgress(0);
        activity.progressText.setText("作品上传进度0%");
        activity.retryText.setVisibility(View.GONE);
        activity.retryLayout.setVisibility(View.GONE);
        activity.uploadLayout.setVisibility(View.VISIBLE);
        if (activity.isLocal == 1) {
            EventTracker.onEvent("uploadslocal145");
            EventTracker.onEvent("person30");
        } else {
            EventTracker.onEvent("uploads145");
        }
    }

    @Override
    public void setProgress(int progress) {
        // progress is used directly as the percentage on the bar and in the label; for example, 45
        // shows "作品上传进度45%".
        WorksUploadDelegate.getInstance().setStatus(2);
        upload.setUploadState(2);
        upload.setProgress(progress);
        EventBus.getDefault().post(upload);
        activity.retryText.setVisibility(View.GONE);
        activity.retryLayout.setVisibility(View.GONE);
        activity.uploadLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(progress);
        activity.progressText.setText("作品上传进度" + progress + "%");
    }

    @Override
    public void hideLoading() {
        // On failure, primary progress goes to 0 and secondary to 100, the text reads "作品上传失败"
        // (upload failed), and both retry views appear.
        WorksUploadDelegate.getInstance().setStatus(4);
        upload.setUploadState(4);
        EventBus.getDefault().post(upload);
        activity.uploadLayout.setVisibility(View.VISIBLE);
        activity.progressText.setText("作品上传失败");
        activity.progressBar.setProgress(0);
        activity.progressBar.setSecondaryProgress(100);
        activity.retryLayout.setVisibility(View.VISIBLE);
        activity.retryText.setVisibility(View.VISIBLE);
        if (activity.isLocal == 1) {
            EventTracker.onEvent("person32");
        } else {
            EventTracker.onEvent("uploadfailsavelocal145");
        }
        // This event is logged on every failure, whichever branch ran above.
        EventTracker.onEvent("accompany24");
    }

    @Override
    public void onUploadFinished() {
        // On success, the upload layout is hidden and the bar is reset to 0 for the next upload;
        // one extra event is logged when PlayPageIds.playPageIndex is 1.
        WorksUploadDelegate.getInstance().setStatus(3);
        upload.setUploadState(3);
        EventBus.getDefault().post(upload);
        activity.uploadLayout.setVisibility(View.GONE);
        activity.progressBar.setProgress(0);
        if (activity.isLocal == 1) {
            EventTracker.onEvent("uploadlocalsuccess145");
        } else {
            EventTracker.onEvent("uploadsuccess145");
        }
        if (PlayPageIds.playPageIndex == 1) {
            EventTracker.onEvent("accomvip09");
        }
    }
}
