package com.solnelix.lor.message;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Forwards span clicks to the given listener, so the link in the text acts like a view click.
 */
class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
    final CommentAdapter adapter;
    private final View.OnClickListener clickListener;

    public ClickableLinkSpan(CommentAdapter adapter, View.OnClickListener listener) {
        this.adapter = adapter;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        this.clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super first applies the default link style. The colour is then replaced with the fixed
        // one and the underline is removed.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#139D54"));
        ds.setUnderlineText(false);
    }
}
