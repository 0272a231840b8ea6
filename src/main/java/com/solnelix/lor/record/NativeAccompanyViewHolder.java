/*
 * Holds a row's cached widgets and the bean it currently shows; the adapter replaces the bean on
 * every bind, so click handlers that read getBean() act on the row's current item.
 */
package com.solnelix.lor.record;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.bean.AccompanyBean;

class NativeAccompanyViewHolder {

    TextView titleView;
    TextView subtitleView;
    ToggleButton checkBox;
    Button deleteButton;
    View itemView;
    private AccompanyBean bean;
    final NativeAccompayActivity activity;

    NativeAccompanyViewHolder(NativeAccompayActivity activity) {
        this.activity = activity;
    }


    public AccompanyBean getBean() {
        return bean;
    }

    public void setBean(AccompanyBean bean) {
        this.bean = bean;
    }
}
