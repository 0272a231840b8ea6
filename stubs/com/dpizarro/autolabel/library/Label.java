// Stand-in for AutoLabelUI's Label: the label text on its background, with a remove mark when removable.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Label extends LinearLayout {

    private final TextView text;
    final TextView remove;

    Label(Context context, String label, int background, boolean removable) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (background != 0) {
            setBackgroundResource(background);
        }
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
        text = new TextView(context);
        text.setText(label);
        addView(text);
        remove = new TextView(context);
        remove.setText(" ×");
        remove.setVisibility(removable ? VISIBLE : GONE);
        addView(remove);
    }

    public String getText() {
        return text.getText().toString();
    }

    void setTextColor(int color) {
        text.setTextColor(color);
        remove.setTextColor(color);
    }
}
