// Stands in for the Qiniu SDK's UpProgressHandler: called on the main thread with the part sent (0..1).
package com.e.a.b;

public interface m_2 {
    void a(String key, double percent);
}
