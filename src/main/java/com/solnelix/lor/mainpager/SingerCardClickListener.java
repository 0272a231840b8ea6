/*
 * Opens LaberOpusActivity for the tag captured at bind time, passing it as the bean extra and
 * starting it from the adapter's context.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.SearchLabelBean;

class SingerCardClickListener implements View.OnClickListener {
    final SingerCardAdapter adapter;
    final SearchLabelBean singer;

    SingerCardClickListener(SingerCardAdapter adapter, SearchLabelBean singer) {
        this.adapter = adapter;
        this.singer = singer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, LaberOpusActivity.class);
        intent.putExtra("bean", singer);
        adapter.context.startActivity(intent);
    }
}
