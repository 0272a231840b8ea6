/*
 * Handles the album photo request for UserAlbumActivity. On success or failure it dismisses the
 * activity's progress dialog. On a ret of 200 it replaces the activity's items with the parsed
 * photos and refreshes the adapter. Nothing is touched once the activity is finishing.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.R;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AlbumLoadCallback extends LorResponseHandler {

    final UserAlbumActivity activity;

    AlbumLoadCallback(UserAlbumActivity userAlbumActivity) {
        this.activity = userAlbumActivity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (!activity.isFinishing()) {
            activity.pd.dismiss();
            try {
                int ret = response.getInt("ret");
                // Any other ret leaves the current items as they are and shows no message.
                if (ret == 200) {
                    ArrayList<UserProfile> urls = JsonParseUtils.parsePhotos(response);
                    // Cleared before refilling so a reload never appends duplicates; 20 parsed
                    // photos keep indices 0 to 11, while 5 parsed photos are all kept.
                    activity.items.clear();
                    // show at most 12 photos
                    int min = urls.size() <= 12 ? urls.size() : 12;
                    for (int i = 0; i < min; i++) {
                        activity.items.add(urls.get(i));
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                ToastUtil.showShortToast("获取图片失败," + activity.getString(R.string.loading_failed));
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            activity.pd.dismiss();
            ToastUtil.showShortToast(activity.getString(R.string.network_error)
                    + "(错误码:" + statusCode + ")");
        }
    }
}
