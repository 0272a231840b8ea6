/*
 * Records the gender choice on the nickname screen. Checking the female button sets selectedIndex
 * to 1, and any other checked id sets it to 0.
 */
package com.solnelix.lor.login;

import android.widget.RadioGroup;

import com.solnelix.lor.R;

class SetNickGenderListener implements RadioGroup.OnCheckedChangeListener {
    final SetNickActivity setNickActivity;

    SetNickGenderListener(SetNickActivity setNickActivity) {
        this.setNickActivity = setNickActivity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.female_rb){
            setNickActivity.selectedIndex = 1;
        }else{
            setNickActivity.selectedIndex = 0;
        }
    }
}
