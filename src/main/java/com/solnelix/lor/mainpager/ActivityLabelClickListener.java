/*
 * Opens the label's work list when a tagged view is clicked: the view's tag is read as the label
 * name, wrapped in a SearchLabelBean and passed as the "bean" extra to LaberOpusActivity.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.SearchLabelBean;

class ActivityLabelClickListener implements View.OnClickListener {

    final NewSongActivity activity;

    ActivityLabelClickListener(final NewSongActivity activity

    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tagname = (String) v.getTag();
        // Views without a tag are ignored, so nothing starts.
        if (tagname != null) {
            SearchLabelBean labelBean = new SearchLabelBean();
            labelBean.setTagName(tagname);
            Intent intent = new Intent(activity,
                    LaberOpusActivity.class);
            intent.putExtra("bean", labelBean);
            activity.startActivity(intent);
        }
    }
}
