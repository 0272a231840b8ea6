/*
 * Handles the ad-configuration reply for MainActivity. When ret is 200, it reads keepTime, isShow
 * and showInterval from the top level, builds one AuthorBean per entry of "list", and saves the
 * collected beans through XmlUtil. Each image link gets a size suffix built from the current
 * screen metrics. Each image is also loaded into the activity's avatarView while the list is
 * parsed. Failures are ignored, and a JSONException anywhere in the list skips the save for the
 * whole batch.
 */
package com.solnelix.lor;

import android.util.DisplayMetrics;

import com.solnelix.lor.bean.AuthorBean;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.XmlUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdConfigCallback extends LorResponseHandler {

    final MainActivity activity;

    AdConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            LogUtil.logError("MainActivity", response.toString());
            // Only a ret of 200 is processed; any other value leaves the saved ad list as it was.
            if (response.getInt("ret") == 200) {

                // These top-level values are copied onto every bean, and a missing or null key
                // falls back to 0.
                int keepTime = !response.isNull("keepTime") ? response
                        .getInt("keepTime") : 0;
                int isShow = !response.isNull("isShow") ? response
                        .getInt("isShow") : 0;
                int showInterval = !response.isNull("showInterval") ? response
                        .getInt("showInterval") : 0;
                if (!response.isNull("list")) {
                    JSONArray jsonArray = response.getJSONArray("list");
                    ArrayList<AuthorBean> adInfos = new ArrayList<AuthorBean>();
                    // The screen size is read once for all entries; for example, a 1080x1920
                    // display gives the suffix "?imageView2/2/w/1080/h/1920".
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay()
                            .getMetrics(dm);

                    // request images scaled to the screen size
                    String size = "?imageView2/2/w/" + dm.widthPixels + "/h/"
                            + dm.heightPixels;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        AuthorBean adInfo = new AuthorBean();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // An entry without imageLink keeps AuthorBean's own default and gets no
                        // size suffix.
                        if (!jsonObject.isNull("imageLink")) {
                            adInfo.setImageLink(jsonObject
                                    .getString("imageLink") + size);
                        }
                        // A missing webLink is stored as an empty string rather than left unset.
                        if (!jsonObject.isNull("webLink")) {
                            adInfo.setWebLink(jsonObject.getString("webLink"));
                        } else {
                            adInfo.setWebLink("");
                        }
                        adInfo.setKeepTime(keepTime);
                        adInfo.setIsShow(isShow);
                        adInfo.setShowInterval(showInterval);
                        LogUtil.logError("MainActivity", adInfo.getImageLink());
                        ImageViewUtil.loadImage(activity.avatarView,
                                adInfo.getImageLink());
                        adInfos.add(adInfo);
                    }
                    // Runs only after every entry parsed; a present but empty "list" saves an
                    // empty list.
                    XmlUtil.saveAdInfos(adInfos);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
