/*
 * Callback given a clicked view and the list index of its item.
 */
package com.solnelix.lor.message;

import android.view.View;

public interface OnPraiseActionListener {

    public void onItemAction(View v, Integer index);
}
