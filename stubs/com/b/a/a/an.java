// Stand-in for loopj android-async-http's short name of TextHttpResponseHandler (hands on to the real 1.4.6 jar).
package com.b.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

public abstract class an extends TextHttpResponseHandler implements aj {
}
