/*
 * Declares the loading, progress and finish callbacks that an upload status display must
 * implement.
 */
package com.solnelix.lor.upload;

public interface UploadStatusView
{
    public void showLoading();

    public void setProgress(int progress);

    public void hideLoading();

    public void onUploadFinished();
}
