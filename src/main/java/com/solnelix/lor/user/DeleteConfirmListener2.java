/*
 * Positive-button handler of the delete dialog opened by DeleteLongClickListener; it deletes the
 * work behind the long-pressed view.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;
import android.view.View;

import com.solnelix.lor.EventTracker;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener
{
    final DeleteLongClickListener listener;
    final View view;
    
    DeleteConfirmListener2(DeleteLongClickListener listener, View view)
    {
        this.listener = listener;
        this.view = view;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The long-pressed view carries its ViewHolder2 as tag, set in WorkAdapter2.getView, so
        // the bean bound last to that row is the one deleted.
        ViewHolder2 holder = (ViewHolder2) view.getTag();
        listener.adapter.deleteWork(holder.getBean());
        EventTracker.onEvent("person28");
    }
}
