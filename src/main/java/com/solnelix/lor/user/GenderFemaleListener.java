/*
 * Sets the edit-profile gender field to 女 when its action fires. The action id is ignored, so
 * every id gives the same result.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.widget.ActionListener2;

class GenderFemaleListener implements ActionListener2 {

    final EditUesrInfoActivity activity;
    
    GenderFemaleListener(EditUesrInfoActivity editUesrInfoActivity) {
        this.activity = editUesrInfoActivity;
    }

    @Override
    public void onAction(int id) {
        activity.genderView.setText("女");
    }
}
