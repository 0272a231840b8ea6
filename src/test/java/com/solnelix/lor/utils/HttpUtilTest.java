/*
 * Runs two getHotTag requests through the shared HttpUtil client so that the second starts and
 * finishes while the first is held, then checks that the first still gets a matching ret. The hold
 * is an interceptor put at position 0 of the client's DefaultHttpClient and removed in finally, so
 * later tests on the same client are not stopped by it.
 */
package com.solnelix.lor.utils;

import static org.junit.Assert.assertEquals;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.ServerTestBase;
import com.solnelix.lor.dao.ApiRequests;

import org.apache.http.Header;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

/** The app's one client runs the requests of a screen at the same time. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest extends ServerTestBase {

    @Test
    public void aRequestOvertakenByAnotherGetsItsOwnReply() throws Exception {
        // The first request stops in the client's first interceptor while a second one runs to its
        // end and gives its connection back; then the first goes on.
        CountDownLatch held = new CountDownLatch(1), go = new CountDownLatch(1);
        HttpRequestInterceptor hold = (request, context) -> {
            // Only the first request to come through finds held at 1 and waits on go; later ones
            // pass straight on, since held is already 0 by then.
            if (held.getCount() > 0) {
                held.countDown();
                try {
                    go.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        DefaultHttpClient http = (DefaultHttpClient) HttpUtil.client.getHttpClient();
        http.addRequestInterceptor(hold, 0);
        try {
            final Object[] first = new Object[1];
            ApiRequests.getHotTag(new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    first[0] = response.optInt("ret");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                    first[0] = t;
                }
            });
            // The second request starts only once the first is parked in the interceptor.
            held.await();
            JSONObject second = call(ApiRequests::getHotTag);
            go.countDown();
            waitFor(() -> first[0] != null);
            // A failed first request leaves its Throwable in first[0], so the assert fails in that
            // case too.
            assertEquals(second.getInt("ret"), first[0]);
        } finally {
            http.removeRequestInterceptorByClass(hold.getClass());
        }
    }
}
