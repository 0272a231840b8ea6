package com.solnelix.lor.message;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.solnelix.lor.MainActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.letter.LetterApi;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles what the push service delivers. The payload of a push is a JSON object with the
 * "type" and "id" that MainActivity routes (20 is a private letter), the "content" the
 * notification shows and, for notices, their "informId". The push channel id is
 * stored as the register id and sent to the server for the signed-in user.
 */
public class PushMessageHandler {

    private static final String TAG = "PushMessageHandler";
    private static PushMessageHandler instance;
    private String deviceToken = "";

    public static synchronized PushMessageHandler getInstance() {
        if (instance == null) {
            instance = new PushMessageHandler();
        }
        return instance;
    }

    /**
     * Result of binding to the push service; errorCode 0 is a successful bind.
     */
    public void onSessionResult(Context context, String channelId, String userId,
                                String requestId, int errorCode) {
        if (errorCode != 0) {
            LogUtil.logError(TAG, "push bind failed: " + errorCode);
            return;
        }
        PreferenceStore.setRegisterId(channelId);
        deviceToken = userId == null ? "" : userId;
        syncNotifications(context);
    }

    /**
     * Tells the server which push channel reaches the signed-in user.
     */
    public void syncNotifications(Context context) {
        String registerId = PreferenceStore.getRegisterId();
        if (PreferenceStore.isOnLogin() && registerId.length() > 0) {
            MessageApi.updateDevice(registerId, deviceToken, new com.loopj.android.http.JsonHttpResponseHandler());
        }
    }

    /**
     * A push arrived: it is shown as a notification whose tap opens its page, and a new private
     * letter is fetched into the local chat log, which refreshes an open conversation.
     */
    public void onMessageBroadcast(Context context, String customContent) {
        try {
            JSONObject payload = new JSONObject(customContent);
            if (isRead(context, payload.optString("informId"))) {
                return;
            }
            PendingIntent tap = PendingIntent.getActivity(context, payload.optInt("type"), pageIntent(context, payload),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(payload.optString("content"))
                    .setContentIntent(tap)
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(payload.optInt("type"), notification);
            if (payload.optInt("type") == 20 && PreferenceStore.isOnLogin()) {
                LetterApi.readMessages(0, new NewLettersHandler(context.getApplicationContext(), null));
            }
        } catch (JSONException e) {
            LogUtil.logError(TAG, "bad push payload: " + customContent);
        }
    }

    /**
     * A push was tapped: MainActivity opens the page its type and id name.
     */
    public void handlePushPayload(Context context, String customContent) {
        try {
            context.startActivity(pageIntent(context, new JSONObject(customContent)));
        } catch (JSONException e) {
            LogUtil.logError(TAG, "bad push payload: " + customContent);
        }
    }

    private Intent pageIntent(Context context, JSONObject payload) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", payload.optInt("type"));
        intent.putExtra("id", payload.optString("id"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Remembers a notice the user has opened, so a repeated push of it is not announced again.
     */
    public void markRead(String informId, int type) {
        if (informId == null) {
            return;
        }
        prefs(com.solnelix.lor.MyApp.getInstance()).edit().putInt(informId, type).commit();
    }

    private boolean isRead(Context context, String informId) {
        return informId.length() > 0 && prefs(context).contains(informId);
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("push_read",
                Context.MODE_PRIVATE);
    }
}
