/*
 * Opens AuthorAccompanyActivity for the tapped author. It passes the activity id from the
 * adapter's AccompanyActivity_150, plus the author's uid, nickname, beat count and the whole
 * AccompanyAuthorBean as intent extras, and starts the activity from the adapter's stored context.
 */
package com.solnelix.lor.record;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.AccompanyAuthorBean;

class AuthorClickListener implements View.OnClickListener {
    final AccompanyWorkAdapter adapter;
    final AccompanyAuthorBean work;

    AuthorClickListener(AccompanyWorkAdapter adapter,
        AccompanyAuthorBean work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context10,
                AuthorAccompanyActivity.class);
        intent.putExtra("activityId", adapter.activity.getActivityId());
        intent.putExtra("authorId", work.getUid());
        intent.putExtra("authorName", work.getNickName());
        intent.putExtra("beatCount", work.getBeatCount());
        intent.putExtra("bean", work);
        adapter.context10.startActivity(intent);
    }
}
