/*
 * Callbacks a caller supplies to learn of a download's start and outcome.
 */
package com.solnelix.lor.upload;

public interface DownloadListener {
    void onStart();

    void onSuccess();

    void onFailure();
}
