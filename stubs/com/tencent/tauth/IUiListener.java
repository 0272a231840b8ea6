// Stand-in for the QQ SDK's result listener; onComplete gets a JSONObject with openid, access_token and expires_in.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);
}
