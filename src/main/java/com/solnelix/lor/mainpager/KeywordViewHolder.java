/*
 * Caches a keyword row's TextView so recycled rows skip findViewById.
 */
package com.solnelix.lor.mainpager;

import android.widget.TextView;

class KeywordViewHolder {
    final KeywordSearchDelegate delegate;
    public TextView textView;

    KeywordViewHolder(KeywordSearchDelegate delegate) {
        this.delegate = delegate;
    }
}
