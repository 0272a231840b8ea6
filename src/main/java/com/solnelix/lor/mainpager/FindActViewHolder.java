/*
 * Caches the cover and text views of one FindActAdapter row so recycled rows skip findViewById.
 */
package com.solnelix.lor.mainpager;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class FindActViewHolder {
    SimpleDraweeView cover;
    TextView titleView, subtitleView;
    final FindActActivity activity;
    
    FindActViewHolder(FindActActivity activity) {
        this.activity = activity;
    }
}
