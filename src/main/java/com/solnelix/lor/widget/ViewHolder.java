/*
 * Holds a row's view group, a free tag and a selected flag.
 */
package com.solnelix.lor.widget;

import android.view.ViewGroup;

class ViewHolder {
    public ViewGroup view;
    public Object tag;
    public boolean selected;

    private ViewHolder() {}
}
