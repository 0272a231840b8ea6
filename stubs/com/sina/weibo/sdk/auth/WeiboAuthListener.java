// Stand-in for the Sina Weibo SDK's sign-in listener; onComplete gets a Bundle with uid, access_token and expires_in.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public interface WeiboAuthListener {

    void onComplete(Bundle values);
}
