/*
 * Dialog button handler that, when pressed, asks the adapter to send an unlike request (isLike 0)
 * for the holder's current work and its like toggle.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

class CancelLikeListener implements DialogInterface.OnClickListener
{
	final WorkItemClickListener itemListener;
	final ViewHolder2 holder;
	
	CancelLikeListener(WorkItemClickListener listener, ViewHolder2 holder)
	{
		itemListener = listener;
		this.holder = holder;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
		itemListener.adapter.likeWork(0, holder.getBean(), holder.likeToggle);
    }
}
