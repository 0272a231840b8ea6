/*
 * Swaps the background of three style toggles when their checked state changes. Each of
 * music_style1, music_style2 and music_style3 has its own white, gray or black pair of drawables:
 * the _pre one when checked and the _normal one when unchecked. Buttons with any other id are left
 * unchanged.
 */
package com.solnelix.lor.user;

import android.widget.CompoundButton;

import com.solnelix.lor.R;

class StyleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NativeWorkModifyActivity activity;

    StyleCheckedListener(NativeWorkModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch keys on the view id, so one listener instance can serve all three buttons.
        switch (buttonView.getId()) {
            case R.id.music_style1:
                if (isChecked) {
                    // Only the background changes here; the checked state itself stays with the
                    // CompoundButton.
                    buttonView.setBackgroundResource(R.drawable.bg_tag_white_pre);
                    //selected
                } else {
                    //normal
                    buttonView.setBackgroundResource(R.drawable.bg_tag_white_normal);
                }
                break;

            case R.id.music_style2:
                if (isChecked) {
                    //pressed
                    buttonView.setBackgroundResource(R.drawable.bg_tag_gray_pre);

                } else {
                    //normal
                    buttonView.setBackgroundResource(R.drawable.bg_tag_gray_normal);
                }
                break;

            case R.id.music_style3:
                if (isChecked) {
                    //pressed
                    buttonView.setBackgroundResource(R.drawable.bg_tag_black_pre);

                } else {
                    //normal
                    buttonView.setBackgroundResource(R.drawable.bg_tag_black_normal);
                }
                break;
        }
    }
}
