/*
 * A full-screen popup with a dark translucent backdrop and a single message line, shown over an
 * activity.
 */
package com.solnelix.lor.record;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelix.lor.R;

public class LoadingPopupWindow extends PopupWindow {
    private TextView messageView;
    
    /**
     * Null until show has run.
     */
    public TextView getMessageView() {
		return messageView;
	}

    /**
     * Show loading dialog.<br>
     * ONLY Activity can use this method.
     * @param activity Activity
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        // Every call inflates a new layout, replacing both messageView and the content view.
        View view = LayoutInflater.from(activity).inflate(R.layout.cm_loading_popwindow, null);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        // 0xd0000000 is black at alpha 0xd0, about 82% opaque.
        setBackgroundDrawable(new ColorDrawable(0xd0000000));
        setFocusable(false);
        setOutsideTouchable(false);
        setContentView(view);
        // Sized to the full display, so it covers the whole activity when shown from the bottom of
        // the decor view.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        setWidth(width);
        setHeight(height);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Set the message of loading dialog.
     * @param message Message of loading dialog.
     */
    public void setMessage(String message) {
        // Throws if show has not run yet, because show is where messageView is created.
        messageView.setText(message);
    }
}
