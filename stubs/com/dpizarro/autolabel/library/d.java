// Stand-in for AutoLabelUI's OnRemoveLabelListener (short name d): a(label view, its former position) after a label is removed.
package com.dpizarro.autolabel.library;

import android.view.View;

public interface d {
    void a(View label, int position);
}
