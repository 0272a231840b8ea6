/*
 * A clickable text span for PraiseMeAdapter rows. It passes each click to the wrapped
 * View.OnClickListener and draws its text in green (#139D54) without the default underline.
 */
package com.solnelix.lor.message;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ClickableTextSpan extends ClickableSpan implements View.OnClickListener {
    final PraiseMeAdapter adapter;
    private final View.OnClickListener clickListener;

    public ClickableTextSpan(PraiseMeAdapter adapter, View.OnClickListener clickListener) {
        super();
        this.adapter = adapter;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call sets the default link style first; the color and underline are then
        // overridden on top of it.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#139D54"));
        ds.setUnderlineText(false);
    }
}
