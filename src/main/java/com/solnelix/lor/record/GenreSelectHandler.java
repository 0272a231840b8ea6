/*
 * On a genre pick, highlights the style tab, moves the pager to page 2 and posts the chosen
 * AccompanyStyleBean on the default EventBus for its subscribers.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.bean.AccompanyStyleBean;
import com.solnelix.lor.utils.StyleSelectListener;

import de.greenrobot.event.EventBus;

class GenreSelectHandler implements StyleSelectListener {
    final AccompanyTabFragment fragment;

    GenreSelectHandler(AccompanyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStyleSelected(AccompanyStyleBean styleBean) {
        this.fragment.highlightThirdTab();
        this.fragment.viewPager.setCurrentItem(2);
        EventBus.getDefault().post(styleBean);
    }
}
