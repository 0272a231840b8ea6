/*
 * Click handler that closes the ProvinceActivity it was built with by calling its finish method.
 */
package com.solnelix.lor.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final ProvinceActivity activity;

    FinishClickListener(ProvinceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
