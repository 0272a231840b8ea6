/*
 * Empty callback for a panel action; onAction does nothing.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.widget.ActionListener;

class PanelCallbackAdapter implements ActionListener {

    final NewSongActivity activity;

    PanelCallbackAdapter(NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
