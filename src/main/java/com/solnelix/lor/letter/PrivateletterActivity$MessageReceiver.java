/*
 * Receiver for the new-letter broadcast, tied to one open conversation screen: each broadcast
 * reloads that screen's messages from the database.
 */
package com.solnelix.lor.letter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

public class PrivateletterActivity$MessageReceiver extends BroadcastReceiver {
    final PrivateletterActivity activity;
    
    public PrivateletterActivity$MessageReceiver(PrivateletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logError("PrivateletterActivity", "新私信来了！！！");
        this.activity.loadMessages();
        // Marks the open conversation as read by setting its unread count to 0.
        UserDao.updateChatListNewMsgCount(context, 0, this.activity.userId, PreferenceStore.getUid());
    }
    }
