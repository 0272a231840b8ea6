/*
 * Caches one row's views and the HotSingerBean bound to it, so the click listener can recover both
 * from a view tag without searching the layout. bindItem must call setBean before a click can read
 * the bean.
 */
package com.solnelix.lor.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.HotSingerBean;

class ViewHolder3 {
    public SimpleDraweeView avatar;
    public TextView nameText;
    public TextView worksText, fansText;
    ImageView badge; // 大V
    ImageView levelIcon;
    public ToggleButton followToggle;
    public View container;
    private HotSingerBean bean;
    final UserFansAdapter adapter;

    ViewHolder3(UserFansAdapter adapter) {
        this.adapter = adapter;
    }

    public HotSingerBean getBean() {
        return bean;
    }

    public void setBean(HotSingerBean bean) {
        this.bean = bean;
    }
}
