/*
 * Click handler for a cover in FindActAdapter that takes the AlbumBean from the clicked view's tag
 * and opens WebViewActivitty with that bean's activity URL in the url extra. It relies on getView
 * having tagged the cover with its bean.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solnelix.lor.bean.AlbumBean;

class FindActItemClickListener implements OnClickListener {
    final FindActAdapter adapter;

    FindActItemClickListener(FindActAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {
        AlbumBean bean = (AlbumBean) arg0.getTag();
        Intent intent = new Intent(adapter.activity, WebViewActivitty.class);
        intent.putExtra("url", bean.getActivityUrl());
        adapter.activity.startActivity(intent);
    }
}
