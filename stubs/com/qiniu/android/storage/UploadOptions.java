// Stands in for the Qiniu SDK's UploadOptions: carries the progress handler of an upload.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler,
            Object cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
