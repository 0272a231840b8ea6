package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Implemented by inner list views whose setEmptyView goes to the wrapper; a(View) reaches the real one.
 */
interface EmptyViewMethodAccessor {
    void a(View emptyView);
}
