/*
 * Puts the dropdownarrow icon back whenever the genre popup closes, undoing the pullarrow that
 * AccompanyTabFragment.onClick sets on opening.
 */
package com.solnelix.lor.record;

import android.widget.PopupWindow;

import com.solnelix.lor.R;

class TabPopupDismissListener implements PopupWindow.OnDismissListener {
    final AccompanyTabFragment fragment;

    TabPopupDismissListener(AccompanyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.arrowIcon.setBackgroundResource(R.drawable.dropdownarrow);
    }
}
