/*
 * Toggles a recommended user's selection when its avatar is tapped. The check icon's visibility
 * decides the direction. The bean's song count is set to 1 or 0 as the selection mark, and the
 * adapter's shared selectedCount is bumped and reported to its count listener when one is set.
 */
package com.solnelix.lor.login;

import android.view.View;
import android.widget.ImageView;

import com.solnelix.lor.bean.HotSingerBean;

class FollowToggleListener implements View.OnClickListener {
    final RecommendedUserAdapter adapter;
    final ImageView checkIcon;
    final HotSingerBean user;

    FollowToggleListener(RecommendedUserAdapter adapter, ImageView checkIcon, HotSingerBean user) {
        this.adapter = adapter;
        this.checkIcon = checkIcon;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Any other visibility, such as INVISIBLE, leaves the icon, bean and count unchanged.
        if (checkIcon.getVisibility() == View.GONE) {
            checkIcon.setVisibility(View.VISIBLE);
            user.setSongCount(1);
            adapter.selectedCount++;
            if (adapter.countListener != null) {
                adapter.countListener.onCountChanged(adapter.selectedCount);
            }

        } else if (checkIcon.getVisibility() == View.VISIBLE) {
            checkIcon.setVisibility(View.GONE);
            user.setSongCount(0);
            adapter.selectedCount--;
            if (adapter.countListener != null) {
                adapter.countListener.onCountChanged(adapter.selectedCount);
            }
        }
    }
}
