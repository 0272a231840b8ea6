/*
 * Routes clicks in a fan or follow list row, where the clicked view's tag must be the row's
 * ViewHolder3 and its bound HotSingerBean decides the target. A click on either avatar id opens a
 * profile screen and then logs an analytics event that the adapter's mode selects. The profile is
 * UserActivity when the bean's uid matches the stored uid, SingerActivity_140 otherwise, and the
 * bean always travels as the "bean" extra. A container click opens that profile when the follow
 * toggle is already checked, and otherwise asks the adapter to follow.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

class AvatarClickListener implements View.OnClickListener {

    /**
     * Supplies the context for intents and analytics, the mode that picks event names, and
     * toggleFollow.
     */
    final UserFansAdapter adapter;

    AvatarClickListener(UserFansAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Relies on the tag that bindItem sets, so a view whose tag is not a ViewHolder3 fails
        // this cast.
        ViewHolder3 holder = (ViewHolder3) v.getTag();
        HotSingerBean bean = holder.getBean();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.toggle_follow2: {
                String uid = PreferenceStore.getUid();
                // The null check keeps a missing stored uid from matching anything, and equal uids
                // mean the row belongs to the current user.
                if (uid != null && uid.equals(bean.getUid())) {
                    intent = new Intent(adapter.context, UserActivity.class);
                } else {
                    intent = new Intent(adapter.context, SingerActivity_140.class);
                }
                intent.putExtra("bean", bean);
                adapter.context.startActivity(intent);
                // Mode 1 logs the fans-list event and any other value logs the follow-list one.
                if (adapter.mode == 1) {
                    MobclickAgent.onEvent(adapter.context, "Fans_avater_clicks");
                } else {
                    MobclickAgent.onEvent(adapter.context, "UserFocus_avater_clicks");
                }
                break;
            }
            case R.id.img_user_avatar: {
                String uid2 = PreferenceStore.getUid();
                if (uid2 != null && uid2.equals(bean.getUid())) {
                    intent = new Intent(adapter.context, UserActivity.class);
                } else {
                    intent = new Intent(adapter.context, SingerActivity_140.class);
                }
                intent.putExtra("bean", bean);
                adapter.context.startActivity(intent);
                if (adapter.mode == 1) {
                    EventTracker.onEvent("person12");
                } else {
                    EventTracker.onEvent("person08");
                }
                break;
            }
            case R.id.container:
                boolean isChecked3 = holder.followToggle.isChecked();
                // already followed: open the profile instead of following again
                if (isChecked3) {
                    intent = new Intent(adapter.context, SingerActivity_140.class);

                    String uid3 = PreferenceStore.getUid();
                    if (uid3 != null && uid3.equals(bean.getUid())) {
                        intent = new Intent(adapter.context, UserActivity.class);
                    } else {
                        intent = new Intent(adapter.context, SingerActivity_140.class);
                    }
                    intent.putExtra("bean", bean);
                    adapter.context.startActivity(intent);
                } else {
                    // Passing true sends a follow request, and the toggle only changes once the
                    // response handler sees success.
                    adapter.toggleFollow(bean, holder.followToggle, true);
                    if (adapter.mode == 1) {
                        EventTracker.onEvent("person11");

                    } else {
                        EventTracker.onEvent("person09");

                    }
                }
                break;

            default:
                break;

        }
    }
}
