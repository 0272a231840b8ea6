// Stand-in for AutoLabelUI's OnLabelClickListener (short name a): a(label view) when a label is tapped.
package com.dpizarro.autolabel.library;

import android.view.View;

public interface a_2 {
    void a(View label);
}
