package com.solnelix.lor.mainpager;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span for a mention or label in comment text.
 */
class MentionSpan extends ClickableSpan implements View.OnClickListener {

    final NewSongActivity activity;
    private final View.OnClickListener clickListener;
    private String tag;

    public MentionSpan(NewSongActivity activity, View.OnClickListener clickListener,
                       String tag) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.tag = tag;
    }

    /**
     * The span's tag is put on the clicked widget before delegating, so a shared listener such as
     * ActivityLabelClickListener can read it back with getTag.
     */
    @Override
    public void onClick(View widget) {
        widget.setTag(tag);
        clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Drawn gray with the underline removed, so the link looks like plain colored text.
        ds.setColor(Color.parseColor("#818181"));
        ds.setUnderlineText(false);
    }
}
