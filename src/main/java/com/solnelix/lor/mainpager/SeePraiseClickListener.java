/*
 * Handles clicks on a praise-list row's avatar and follow button, reading the row's holder from
 * the clicked view's tag. An avatar click logs an analytics event and opens UserActivity for the
 * user's own row or SingerActivity_140 for others, passing the bean. A follow click needs a login.
 * An unchecked toggle starts a follow through the adapter; a checked one opens the profile instead
 * of unfollowing.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

class SeePraiseClickListener implements View.OnClickListener {
	final SeePraiseAdapter adapter;

	SeePraiseClickListener(SeePraiseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		SeePraiseViewHolder holder = (SeePraiseViewHolder) view.getTag();
		HotSingerBean work = holder.getWork();
		switch (view.getId()) {
		case R.id.work_picimage:
			MobclickAgent.onEvent(adapter.context, "Workpage_seepraisepage_author_times");
			String uid = PreferenceStore.getUid();
			Intent intent = null;
			// UserActivity opens only when a user is logged in and the clicked uid is theirs.
			if (null != uid && uid.equals(work.getUid())) {
				intent = new Intent(adapter.context, UserActivity.class);
			} else {
				intent = new Intent(adapter.context, SingerActivity_140.class);
			}

			intent.putExtra("bean", work);
			adapter.context.startActivity(intent);
			break;
		case R.id.praise_container:
			MobclickAgent.onEvent(adapter.context, "Workpage_seepraisepage_focus_times");
			if (PreferenceStore.isOnLogin()) {
				if (!holder.praiseToggle.isChecked()) {
					adapter.toggleFollow(work, holder.praiseToggle, true);
				} else {
					// This path passes a new bean carrying only the uid, while the avatar path
					// passes the full bean.
					HotSingerBean singerInfo = new HotSingerBean();
					singerInfo.setUid(work.getUid());
					uid = PreferenceStore.getUid();
					if (null != uid && uid.equals(work.getUid())) {
						intent = new Intent(adapter.context, UserActivity.class);
					} else {
						intent = new Intent(adapter.context,
								SingerActivity_140.class);
					}
					intent.putExtra("bean", singerInfo);
					adapter.context.startActivity(intent);
				}
			} else {
				AppUtils.showLoginDialog(adapter.context);
			}
			break;
		}
	}
}
