package com.solnelix.lor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.utils.PreferenceStore;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.Consumer;

import stubserver.StubServer;

/** Starts the server replacement and points the app at it through its own settings. */
public abstract class ServerTestBase {

    protected StubServer server;

    /** What an admin would have put on the server (its data file); none by default. */
    protected JSONObject data() throws Exception {
        return null;
    }

    @Before
    public void startServer() throws Exception {
        // A device with its storage mounted, as the app expects.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String data = System.getProperty("lor.data", "");
        if (data() != null) {
            java.io.File file = java.io.File.createTempFile("lor-data", ".json");
            java.nio.file.Files.write(file.toPath(), data().toString().getBytes("UTF-8"));
            data = file.getPath();
        }
        server = StubServer.start(0, data.isEmpty() ? null : data);
        PreferenceStore.setDomainName(server.getBaseUrl());
        PreferenceStore.setConnFlags(ErrorReporter.domainNameKey);
        AppConfig.currentServerUrl = ErrorReporter.getInstance().getHost();
        AppConfig.serverIp = null; // a new server: the app fetches its client key again
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Screens a test opened; after it they stop hearing app events, so they can't act in the next test. */
    protected final java.util.List<android.app.Activity> screens = new java.util.ArrayList<>();

    @After
    public void forgetScreens() {
        for (android.app.Activity a : screens) {
            BaseActivity.activityLit.remove(a);
            forget(a);
            if (a instanceof android.support.v4.app.FragmentActivity) {
                forget(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager());
            }
        }
    }

    private static void forget(android.support.v4.app.FragmentManager fm) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            forget(f);
            forget(f.getChildFragmentManager());
        }
    }

    private static void forget(Object o) {
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(o)) {
            de.greenrobot.event.EventBus.getDefault().unregister(o);
        }
    }

    /** Runs a request and waits on the main looper for the JSON reply its handler gets. */
    protected JSONObject call(Consumer<JsonHttpResponseHandler> request) throws InterruptedException {
        final JSONObject[] reply = new JSONObject[1];
        request.accept(new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                reply[0] = response != null ? response : new JSONObject();
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10000);
    }

    /** Runs the main looper, its clock keeping pace with real time, until done or for at most millis. */
    protected static void waitFor(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Registers an account the way the app does: code, confirmation, registration. */
    protected void register(String account, String password) throws Exception {
        call(h -> AccountApi.registerVerify(account, h));
        String code = server.verificationCode(account);
        call(h -> AccountApi.registerVerifyConfirm(account, code, 1, h));
        call(h -> AccountApi.register(account, password, 0, null, null, 0L, h));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rowCount(ListView list) {
        ListAdapter a = list.getAdapter();
        return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row the list shows at a position (after its headers), laid out afresh. */
    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Clicks the view under root that shows exactly this text. */
    static void clickText(View root, String text) {
        View found = withText(root, text);
        assertNotNull("\"" + text + "\" shown", found);
        found.performClick();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                View found = withText(((ViewGroup) v).getChildAt(n), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A device content provider that the tests fill: it answers queries and changes nothing. */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
