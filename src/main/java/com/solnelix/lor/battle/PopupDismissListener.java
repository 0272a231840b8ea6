/*
 * When the popup closes, resets the background of the fragment's arrow icon to the down_arrow
 * drawable.
 */
package com.solnelix.lor.battle;

import android.widget.PopupWindow;

import com.solnelix.lor.R;

// PopupWindow dismiss listener
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final AccompanyFragment fragment;

    PopupDismissListener(AccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.arrowIcon.setBackgroundResource(R.drawable.down_arrow);
    }

}
