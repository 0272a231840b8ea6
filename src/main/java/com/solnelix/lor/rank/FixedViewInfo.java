/*
 * One header or footer row for HeaderFooterWrapperAdapter: view, data, selectability.
 */
package com.solnelix.lor.rank;

import android.view.ViewGroup;

class FixedViewInfo {
    public Object data;

    public boolean selectable;

    public ViewGroup view;

    private FixedViewInfo() {}
}
