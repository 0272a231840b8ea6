/*
 * Static helpers for follow toggles. setFollow sends a follow or cancel request for the singer's
 * uid, with a callback tied to the button and singer. updateButton checks the toggle for any
 * nonzero follow value, such as 1 or 2.
 */
package com.solnelix.lor.upload;

import android.content.Context;
import android.widget.ToggleButton;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.dao.AccountApi;

public class FollowButtonHelper {

    public static void setFollow(Context context,
                                 HotSingerBean singer, ToggleButton button, boolean follow) {
        AttentionCallback attentionCallback = new AttentionCallback(context, button, singer);
        if (follow) {
            AccountApi.attention(singer.getUid(), "follow", attentionCallback);
        } else {
            AccountApi.attention(singer.getUid(), "cancel", attentionCallback);
        }
    }

    public static void updateButton(ToggleButton button, int follow) {
        if (follow == 0) {
            button.setChecked(false);
        } else {
            button.setChecked(true);
        }
    }

}
