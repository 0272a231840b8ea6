package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request protocol that every job rests on: server list, key derivation, encrypted requests. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest extends ServerTestBase {

    @Test
    public void encryptedRequestReachesTheServerAsSent() throws Exception {
        String account = "13800000001";
        register(account, "secret1");
        AppConfig.serverIp = null;

        // postSecure first fetches the server list (encrypted with getOriginalKey), then sends
        // the login encrypted with getProtocolKey(clientKey, 32); the server checks the password.
        JSONObject ok = call(h -> ApiRequests.login(account, "secret1", 0, null, h));
        assertEquals(200, ok.getInt("ret"));
        assertNotNull(AppConfig.serverIp);
        assertTrue(ok.toString(), ok.toString().contains("token"));

        JSONObject refused = call(h -> ApiRequests.login(account, "wrong", 0, null, h));
        assertTrue(refused.getInt("ret") != 200);
    }
}
