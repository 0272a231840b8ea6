// Stands in for the Qiniu SDK's UploadOptions: carries the progress handler of an upload.
package com.e.a.b;

import java.util.Map;

public final class q {
    final m_2 progressHandler;

    public q(Map<String, String> params, String mimeType, boolean checkCrc, m_2 progressHandler,
            Object cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
