/*
 * Puts a row's play controls back after the user declines or cancels the mobile-data warning. It
 * hides the loading indicator and shows the play toggle unchecked, undoing what
 * WorkItemClickListener set before opening the dialog.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;
import android.view.View;

class RestoreItemListener implements DialogInterface.OnClickListener
{
    final WorkItemClickListener itemListener;
    final ViewHolder2 holder;
    
    RestoreItemListener(WorkItemClickListener listener, ViewHolder2 holder)
    {
        itemListener = listener;
        this.holder = holder;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        holder.loadingView.setVisibility(View.GONE);
		holder.playToggle.setVisibility(View.VISIBLE);
		holder.playToggle.setChecked(false); 
    }
}
