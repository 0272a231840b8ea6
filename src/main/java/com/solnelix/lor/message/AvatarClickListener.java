/*
 * Opens a profile screen when the avatar in a PraiseMeAdapter row is tapped, reading the row's
 * PraiseBean through the PraiseMeViewHolder stored as the view's tag. If the bean's user id
 * matches the signed-in uid, it opens UserActivity; any other id, or a missing uid, opens
 * SingerActivity_140. Both screens receive a HotSingerBean that holds only the account and avatar
 * URL.
 */
package com.solnelix.lor.message;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.PreferenceStore;

class AvatarClickListener implements View.OnClickListener {
    final PraiseMeAdapter adapter;

    AvatarClickListener(PraiseMeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a PraiseMeViewHolder, or this cast throws.
        PraiseMeViewHolder holder = (PraiseMeViewHolder) v.getTag();
        PraiseBean bean = holder.getPraiseBean();
        switch (v.getId()) {
            case R.id.avatar:
                Intent intent;
                String currentUid = PreferenceStore.getUid();
                // The null check sends a user with no stored uid to SingerActivity_140.
                if (currentUid != null && currentUid.equals(bean.getUserId())) {
                    intent = new Intent(adapter.context, UserActivity.class);
                } else {
                    intent = new Intent(adapter.context, SingerActivity_140.class);
                }
                HotSingerBean user = new HotSingerBean();
                user.setAccount(bean.getUserId());
                user.setAvatarUrl(bean.getAvatarUrl());
                intent.putExtra("bean", user);
                adapter.context.startActivity(intent);
                EventTracker.onEvent("message06");
                break;

            // Clicks on views with any other id are ignored.
            default:
                break;
        }
    }
}
