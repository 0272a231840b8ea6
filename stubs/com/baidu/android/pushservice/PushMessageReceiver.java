// Stand-in for the Baidu push SDK's receiver base: turns PushManager's bind broadcast into onBind (declare the subclass in the manifest for ACTION).
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only PushManager's bind broadcast is turned into a callback, always with errorCode 0;
        // Baidu's SDK also delivers messages, notifications and tag results to the other methods.
        if (ACTION.equals(intent.getAction())) {
            onBind(context, 0, intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
                    intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List successTags, List failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List successTags, List failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);
}
