/*
 * Click handler for one banner image. It logs the click, records an analytics event named with the
 * banner's real list index, and opens the banner's URL through LinkJumper in the adapter's
 * activity.
 */
package com.solnelix.lor.bannar;

import android.view.View;

import com.solnelix.lor.bean.LoginBean;
import com.solnelix.lor.upload.LinkJumper;
import com.solnelix.lor.utils.LogUtil;

class BannerClickListener implements View.OnClickListener
{
    final BannerPagerAdapter adapter;

    final int position;

    final LoginBean banner;

    BannerClickListener(BannerPagerAdapter adapter, int position,
            LoginBean spacer)
    {
        this.adapter = adapter;
        this.position = position;
        banner = spacer;
    }

    @Override
    public void onClick(View v)
    {
        LogUtil.logWarn("banner", "click");
        // position is the unfolded pager position, so it is folded first; with 3 banners,
        // positions 1 and 4 both record suffix 1.
        com.umeng.analytics.MobclickAgent.onEvent(adapter.activity, "Activity_bannar_clicks"
                + adapter.toRealPosition(position));
        LinkJumper.handleUrl(null, banner.getUrl(),
                adapter.activity);
    }
}
