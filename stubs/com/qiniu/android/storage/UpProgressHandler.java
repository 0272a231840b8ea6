// Stands in for the Qiniu SDK's UpProgressHandler: called on the main thread with the part sent (0..1).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
