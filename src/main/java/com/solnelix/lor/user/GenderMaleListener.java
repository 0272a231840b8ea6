/*
 * Sets the edit-profile gender field to 男 when its action fires. The action id is ignored, so
 * every id gives the same result.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.widget.ActionListener2;

class GenderMaleListener implements ActionListener2 {

    final EditUesrInfoActivity activity;
    
    GenderMaleListener(EditUesrInfoActivity editUesrInfoActivity) {
        this.activity = editUesrInfoActivity;
    }

    @Override
    public void onAction(int id) {
        activity.genderView.setText("男");
    }
}
