/*
 * Receives callbacks from the Baidu push service and logs each one at error level through LogUtil.
 * Only three callbacks pass data on. A bind result goes to PushMessageHandler.onSessionResult with
 * the channel and user ids. A notification that arrives with non-empty custom content goes to
 * onMessageBroadcast, and a clicked one goes to handlePushPayload. The tag, unbind and
 * pass-through message callbacks only log, apart from parsing the pass-through custom content as
 * JSON.
 */
package com.solnelix.lor.baidu.push;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.solnelix.lor.message.PushMessageHandler;
import com.solnelix.lor.utils.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends PushMessageReceiver
{

    /**
     * Log tag shared by every callback in this receiver.
     */
    private static final String TAG = "BaiduPushMessageReceiver";

    /**
     * 绑定请求的结果通过onBind返回，channel id和user id交给推送消息处理。
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId)
    {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        LogUtil.logError(TAG, "百度推送绑定：" + responseString);
        // The result is forwarded whatever errorCode is, with no check here, so a failed bind
        // reaches the handler too, possibly with empty or null ids.
        PushMessageHandler.getInstance().onSessionResult(context, channelId,
                userId, requestId, errorCode);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List successTags, List failTags,
            String requestId)
    {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags="
                + successTags + " failTags=" + failTags + " requestId=" + requestId;
        LogUtil.logError(TAG, "delTags() 的回调函数:" + responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List tags, String requestId)
    {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        LogUtil.logError(TAG, "listTags() 的回调函数:" + responseString);
    }

    /**
     * 接收透传消息的函数。
     */
    @Override
    public void onMessage(Context context, String message,
            String customContentString)
    {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        LogUtil.logError(TAG, "接收透传消息的函数:" + messageString);

        // 自定义内容的json串 示例
        if (!TextUtils.isEmpty(customContentString))
        {
            JSONObject customJson;
            try
            {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey"))
                {
                    customJson.getString("mykey");
                }
            } catch (JSONException e)
            {
                // Malformed custom content only prints a stack trace; the callback still returns
                // normally.
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收通知到达的函数。
     */
    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContent)
    {
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContent;
        LogUtil.logError(TAG, "接收通知到达的函数:" + notifyString);

        // A notification without custom content is only logged and never reaches
        // PushMessageHandler.
        if (!TextUtils.isEmpty(customContent))
        {
            PushMessageHandler.getInstance().onMessageBroadcast(context,
                    customContent);
        }
    }

    /**
     * 接收通知点击的函数。
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContent)
    {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        LogUtil.logError(TAG, "接收通知点击的函数:" + notifyString);

        // Clicks go to handlePushPayload, not onMessageBroadcast, so the arrival and the click of
        // the same notification reach the handler through different entry points.
        if (!TextUtils.isEmpty(customContent))
        {
            PushMessageHandler.getInstance().handlePushPayload(context,
                    customContent);
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List successTags, List failTags,
            String requestId)
    {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags="
                + successTags + " failTags=" + failTags + " requestId=" + requestId;
        LogUtil.logError(TAG, "setTags() 的回调函数:" + responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId)
    {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        // The unbind result is only logged; nothing is passed on to PushMessageHandler.
        LogUtil.logError(TAG, "PushManager.stopWork() 的回调函数:"
                + responseString);
    }

}
