/*
 * Dialog button handler that calls the singer fragment's blockUser and ignores which button index
 * it receives.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final SingerFragment fragment;

    RetryListener(SingerFragment singerFragment) {
        this.fragment = singerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.blockUser();
    }

}
