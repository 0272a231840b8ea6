/*
 * Completes a follow or unfollow request for one artist and keeps the toggle button in step with
 * the artist's stored follow flag. On a ret of 200 the flag is flipped between 0 and 1, and a
 * TrackBean carrying the new flag and the artist's uid is posted on the default EventBus. On a ret
 * of 1200 a login dialog is shown instead. Every path that reaches the button, including network
 * and parse failures, ends by redrawing it from artist.getIsFollowed() through FollowButtonHelper.
 */
package com.solnelix.lor.upload;

import android.content.Context;
import android.widget.ToggleButton;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AttentionCallback extends LorResponseHandler
{
    final Context      context;
    final ToggleButton toggle;
    final HotSingerBean   artist;

    AttentionCallback(Context context, ToggleButton toggleButton, HotSingerBean artist)
    {
        this.context = context;
        this.toggle = toggleButton;
        this.artist = artist;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable)
    {
        // Without a context or a button there is nothing to update, so the failure is dropped
        // without a toast.
        if (context == null || toggle == null)
        {
            return;
        }

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_general)
                + "(错误码:"
                + statusCode
                + ")");

        // The flag is unchanged on failure, so this puts the button back to the last confirmed
        // state.
        FollowButtonHelper.updateButton(toggle, artist.getIsFollowed());
    }

    @Override
    public void onLorSuccess(JSONObject response)
    {
        if (context == null || toggle == null)
        {
            return;
        }

        LogUtil.logWarn("AttentionDelegate", response.toString());

        try
        {
            int statusCode = response.getInt("ret");
            if (statusCode == 200)
            {
                // Any positive flag counts as followed; e.g. 1 becomes 0, while 0 or a negative
                // value becomes 1.
                if (artist.getIsFollowed() > 0)
                {
                    artist.setIsFollowed(0);
                    EventBus.getDefault().post(
                            new TrackBean(4, null, 0, artist
                                    .getUid()));
                }
                else
                {
                    artist.setIsFollowed(1);
                    EventBus.getDefault().post(
                            new TrackBean(4, null, 1, artist
                                    .getUid()));
                }
            }
            else if (statusCode == 1200)
            {
                AppUtils.showLoginDialog(context);
            }

            FollowButtonHelper.updateButton(toggle, artist.getIsFollowed());

        }
        catch (JSONException e)
        {
            ToastUtil.showShortToast(context.getString(R.string.parse_server_data_failure));
            FollowButtonHelper.updateButton(toggle, artist.getIsFollowed());
            e.printStackTrace();
        }
    }
}
