/*
 * Positive-button handler of the mobile-data warning dialog: it starts playback of the holder's
 * work through the adapter and checks its play toggle.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

class ConfirmMobileDataListener implements DialogInterface.OnClickListener
{
	final WorkItemClickListener itemListener;
	final ViewHolder2 holder;
	
	ConfirmMobileDataListener(WorkItemClickListener listener, ViewHolder2 holder)
	{
		itemListener = listener;
		this.holder = holder;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	// Clearing this flag stops WorkItemClickListener from showing the mobile-data warning
    	// again while it stays false.
    	MyApp.featureEnabled = false;
    	RecorderBean bean2 = holder.getBean();
        itemListener.adapter.playWork(bean2, holder);
        holder.playToggle.setChecked(true);
    }
}
