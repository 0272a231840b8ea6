/*
 * Stores the gender choice of the third-party nickname screen in its mode field: the female button
 * gives 1, and any other checked id gives 0.
 */
package com.solnelix.lor.login;

import android.widget.RadioGroup;

import com.solnelix.lor.R;

class ThirdNickGenderListener implements RadioGroup.OnCheckedChangeListener {
    final SetThirdNickActivity setThirdNickActivity;

    ThirdNickGenderListener(SetThirdNickActivity setThirdNickActivity) {
        this.setThirdNickActivity = setThirdNickActivity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.female_rb) {
            setThirdNickActivity.mode = 1;
        } else {
            setThirdNickActivity.mode = 0;
        }
    }
}
