/*
 * Positive button of the mobile-data prompt. It clears MyApp.featureEnabled so later plays skip
 * the prompt, then fetches the row's detail through the adapter and marks the toggle as playing.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.AccompanyBean;

class ConfirmPlayListener implements DialogInterface.OnClickListener {
	final AccompanyViewHolder holder;
	final AccompanyClickListener clickListener;
	ConfirmPlayListener(AccompanyClickListener clickListener,AccompanyViewHolder holder) {
		this.clickListener=clickListener;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyApp.featureEnabled=false;
		AccompanyBean b = holder.getBean();
		clickListener.adapter.fetchDetail(b);
		holder.playToggle.setChecked(true);
	}
}
