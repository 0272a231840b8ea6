/*
 * Handles clicks on singer rows, finding the singer through the holder in the clicked view's tag.
 * In pick mode, any click returns the singer to the calling activity with result code 100 and
 * closes it. Otherwise, a row or avatar click opens the user's own page or the singer's page and
 * logs an event chosen by source. A click on the follow area opens the page when the singer is
 * already followed, or sends a follow request.
 */
package com.solnelix.lor.rank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

class SingerClickListener implements View.OnClickListener {
    final HotSingerAdapter adapter;

    SingerClickListener(HotSingerAdapter a) {
        this.adapter = a;
    }

    @Override
    public void onClick(View v) {
        final RankViewHolder2 holder = (RankViewHolder2) v.getTag();
        final HotSingerBean bean = holder.getBean();
        // The cast requires the adapter to be built with an Activity as context whenever pick mode
        // is used.
        if (adapter.pickMode == 1) {
            // pick mode: hand the chosen singer back to the calling activity
            Activity activity = (Activity) adapter.context;
            Intent i = new Intent();
            i.putExtra("bean", bean);
            activity.setResult(100, i);
            activity.finish();
        } else {
            switch (v.getId()) {
                case R.id.rank_item_area:
                case R.id.rank_avatar:
                    // A null stored uid never matches, so the singer page opens.
                    String uid = PreferenceStore.getUid();
                    Intent intent;
                    if (uid != null && uid.equals(bean.getUid())) {
                        intent = new Intent(adapter.context, UserActivity.class);
                    } else {
                        intent = new Intent(adapter.context, SingerActivity_140.class);
                    }
                    intent.putExtra("bean", bean);
                    adapter.context.startActivity(intent);
                    // Events are logged after startActivity; a source matching none of the three
                    // constants logs nothing.
                    if (adapter.source == HotSingerAdapter.SOURCE_SEARCH) {
                        MobclickAgent.onEvent(adapter.context, "Search_author_and_enter");
                    }
                    if (adapter.source == HotSingerAdapter.SOURCE_GOOD_NEW) {
                        MobclickAgent.onEvent(adapter.context, "Rank_goodnewperson_entersinger");
                    }
                    if (adapter.source == HotSingerAdapter.SOURCE_HOT) {
                        MobclickAgent.onEvent(adapter.context, "Rank_hotsinger_entersinger");
                    }
                    break;
                case R.id.rank_avatar_and_badge_area:
                    LogUtil.logWarn("HotSingerAdapter", "CLICK");
                    // The toggle holds the follow state from the last bind or callback. When it is
                    // unchecked, a follow request is sent and the toggle stays as it is until the
                    // server replies 200.
                    if (holder.followToggle.isChecked()) {
                        // uid and intent were declared in the case above; switch cases share one
                        // scope, and both are assigned here before use.
                        uid = PreferenceStore.getUid();
                        if (uid != null && uid.equals(bean.getUid())) {
                            intent = new Intent(adapter.context, UserActivity.class);
                        } else {
                            intent = new Intent(adapter.context, SingerActivity_140.class);
                        }
                        intent.putExtra("bean", bean);
                        adapter.context.startActivity(intent);
                    } else {
                        adapter.followSinger(bean, holder.followToggle, true);
                        if (adapter.source == HotSingerAdapter.SOURCE_GOOD_NEW) {
                            MobclickAgent.onEvent(adapter.context, "Rank_goodnewperson_facus");
                        }
                        if (adapter.source == HotSingerAdapter.SOURCE_HOT) {
                            MobclickAgent.onEvent(adapter.context, "Rank_hotsinger_facus");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
