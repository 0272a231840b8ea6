/*
 * Same label click as the activity version, but the Intent is built and started from the owning
 * FeedAdapter's context; untagged views are ignored.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.SearchLabelBean;

class LabelFragmentClickListener implements View.OnClickListener {

    final FeedAdapter owner;

    LabelFragmentClickListener(final FeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String tagname = (String) v.getTag();
        // Without a tag string there is no label to search, so nothing happens.
        if (tagname != null) {
            SearchLabelBean labelBean = new SearchLabelBean();
            labelBean.setTagName(tagname);
            Intent intent = new Intent(owner.context,
                    LaberOpusActivity.class);
            intent.putExtra("bean", labelBean);
            owner.context.startActivity(intent);
        }
    }
}
