/*
 * Handles the banner slider response for FindFragment. It acts only while the fragment's activity
 * is alive and the server returns ret 200 with at least one banner. It then installs a new adapter
 * on the fragment's pager, binds the indicator to it and starts auto-scrolling. Failures and parse
 * errors leave the pager as it was.
 */
package com.solnelix.lor.mainpager;

import android.app.Activity;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.bannar.BannerPagerAdapter;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BannerCallback extends LorResponseHandler {
    final FindFragment fragment;

    BannerCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        Activity activity = fragment.getActivity();
        // A response can arrive after the fragment has detached or its activity has begun closing,
        // and touching the views then would act on a dead screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtil.info("FindFragment_152", "requestBanner : " + response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                ArrayList list = JsonParseUtils
                        .parseBanners(response);
                // An empty banner list keeps whatever adapter the pager already has.
                if (list.size() > 0) {
                    fragment.bannerPager.setAdapter(new BannerPagerAdapter((BaseActivity) fragment.getActivity(), list));
                    fragment.bannerIndicator.setViewPager(fragment.bannerPager);
                    fragment.bannerPager.setInterval(5000L);
                    // Scrolling starts only after the adapter and indicator are in place and the
                    // interval has been set.
                    fragment.bannerPager.start();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLorFail(int arg0, Header[] arg1, Throwable throwable) {
    }

}
