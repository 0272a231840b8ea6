package com.solnelix.lor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The program's start (README): the server replacement on a free loopback port, the app pointed at
 * it through its own settings, then MyApp and the launcher MainActivity under Robolectric. Prints
 * what the main screen shows and what the server answered. Not a test: surefire skips this name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTestBase {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer.log = true;
        System.out.println("Server: " + server.getBaseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> AppConfig.serverIp != null);
        waitFor(() -> false, 2000);
        System.out.println("== What the main screen shows ==");
        print(activity.getWindow().getDecorView());
        System.out.println("== Server discovery: clientKey " + AppConfig.serverIp + ", server " + AppConfig.currentServerUrl);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
