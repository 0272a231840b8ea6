// Stands in for the Qiniu SDK's UpCompletionHandler: called on the main thread when an upload ends.
package com.e.a.b;

import com.e.a.a.h;

import org.json.JSONObject;

public interface l {
    void a(String key, h info, JSONObject response);
}
