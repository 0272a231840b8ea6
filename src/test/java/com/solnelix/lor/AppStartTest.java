/*
 * Launches MainActivity twice against the test server and checks startup and the splash ad. The
 * first launch must pick up a server address and URL, show the tab bar, and store the ad config
 * from data(). The second launch reads that stored config and starts SpalshActivity. The test
 * waits for the stored config between the two launches, because the ad only opens if it is already
 * saved.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnelix.lor.utils.XmlUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: open the app from MyApp and MainActivity against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTestBase {

    @Override
    protected JSONObject data() throws Exception {
        // One ad entry with keepTime 3, isShow 1 and showInterval 0; its image link points at port
        // 1 on localhost. The splash text asserted below follows from keepTime: 3 gives "(3秒)".
        return new JSONObject("{\"ads\":{\"keepTime\":3,\"isShow\":1,\"showInterval\":0,"
                + "\"list\":[{\"imageLink\":\"http://127.0.0.1:1/ad.png\",\"webLink\":\"\"}]}}");
    }

    @Test
    public void opensToTheTabsAndShowsADueSplashAd() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server address is only filled in after setup() returns, so the assertions wait for
        // it.
        waitFor(() -> AppConfig.serverIp != null);
        assertNotNull("clientKey from the server list", AppConfig.serverIp);
        assertEquals(server.getBaseUrl(), AppConfig.currentServerUrl);
        assertEquals("首页", ((RadioButton) first.findViewById(R.id.trend_tab)).getText().toString());
        assertTrue(((RadioButton) first.findViewById(R.id.profile_tab)).isShown());

        // The first launch stores the ad config; the next launch finds the ad due.
        waitFor(() -> {
            try {
                // Reading the ads before the first launch has written them may throw; that counts
                // as not ready yet rather than failing the test.
                return XmlUtil.loadAdInfos() != null;
            } catch (Exception e) {
                return false;
            }
        });
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started;
        // Started intents are drained until the splash one turns up; other activities are skipped,
        // and running out leaves null for the assertion below.
        do {
            started = shadowOf(second).getNextStartedActivity();
        } while (started != null && !SpalshActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the splash ad opens", started);

        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class, started).setup().get();
        // The skip label counts the keepTime of 3 seconds from the server config.
        assertEquals("跳过(3秒)", ((TextView) splash.findViewById(R.id.skip_text)).getText().toString());
        // The wait allows 6000 ms, twice the 3-second countdown, for the screen to finish on its
        // own.
        waitFor(splash::isFinishing, 6000);
        assertTrue("the splash counts down and finishes", splash.isFinishing());
    }
}
