// Stand-in for the Baidu push SDK's manager: startWork registers locally (ids kept in shared preferences) and broadcasts the bind result to the app's PushMessageReceiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
        if (!prefs.contains("user_id")) {
            prefs.edit().putString("user_id", UUID.randomUUID().toString().replace("-", ""))
                    .putString("channel_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("appid", apiKey)
                .putExtra("user_id", prefs.getString("user_id", null))
                .putExtra("channel_id", prefs.getString("channel_id", null))
                .putExtra("request_id", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }
}
