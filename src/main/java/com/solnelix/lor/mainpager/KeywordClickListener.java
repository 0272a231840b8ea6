/*
 * Posts the tapped keyword's text as a String event on the default EventBus and records a
 * search-word analytics event; the clicked view must be a TextView.
 */
package com.solnelix.lor.mainpager;

import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

class KeywordClickListener implements View.OnClickListener {
    final KeywordSearchDelegate delegate;

    KeywordClickListener(KeywordSearchDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        EventBus.getDefault().post(textView.getText().toString());
        com.umeng.analytics.MobclickAgent.onEvent(delegate.context, "Search_click_searchWord");
    }
}
