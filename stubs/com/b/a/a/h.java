// Stand-in for loopj android-async-http's short name of AsyncHttpResponseHandler (hands on to the real 1.4.6 jar).
package com.b.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class h extends AsyncHttpResponseHandler implements aj {
}
