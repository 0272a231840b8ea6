/*
 * Handles taps inside a MusicianListAdapter2 row, where the tapped view's tag holds that row's
 * HotSingerBean. Avatar, nickname and text_ing open a profile: the user's own page when the bean's
 * uid equals the stored uid, otherwise the singer page. The follow toggle logs an event and then
 * acts: it follows the singer, opens the singer page if the singer is already followed, or asks a
 * logged-out user to log in.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.upload.FollowButtonHelper;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class MusicianRowClickListener implements View.OnClickListener {
    final MusicianListAdapter2 owner;

    MusicianRowClickListener(MusicianListAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final HotSingerBean itemData = (HotSingerBean) v.getTag();
        switch (v.getId()) {
            case R.id.avatar_view:
            case R.id.text_nickname:
            case R.id.text_ing:
                // A null stored uid, as for a logged-out user, always leads to the singer page.
                String uid = PreferenceStore.getUid();
                Intent intent;
                if (uid != null && uid.equals(itemData.getUid())) {
                    intent = new Intent(owner.context, UserActivity.class);
                } else {
                    intent = new Intent(owner.context, SingerActivity_140.class);
                }
                intent.putExtra("bean", itemData);
                owner.context.startActivity(intent);
                EventTracker.onEvent("musician16");
                break;
            case R.id.btn_follow:
                if (owner.selectedPosition == 1) {
                    EventTracker.onEvent("person56");
                } else {
                    EventTracker.onEvent("musician17");
                }
                if (PreferenceStore.isOnLogin()) {
                    if (itemData.getIsFollowed() == 0) {
                        FollowButtonHelper.setFollow(owner.context, itemData, (ToggleButton) v, true);
                    } else {
                        ((ToggleButton) v).setChecked(true);
                        Intent intent1 = new Intent(owner.context, SingerActivity_140.class);
                        intent1.putExtra("bean", itemData);
                        owner.context.startActivity(intent1);
                    }
                } else {
                    // The toggle is unchecked again, so a tap made without logging in does not
                    // look like a follow.
                    AppUtils.showLoginDialog(owner.context);
                    ((ToggleButton) v).setChecked(false);
                }
                break;
            default:
                break;
        }
    }
}
