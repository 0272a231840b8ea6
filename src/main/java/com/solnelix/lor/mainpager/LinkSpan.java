/*
 * Clickable text span drawn grey with no underline. A click stores the span's text as the widget's
 * tag and then passes the widget to the wrapped listener. This lets one listener serve many spans
 * and read from the tag which text was tapped.
 */
package com.solnelix.lor.mainpager;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan implements View.OnClickListener {
    final FeedAdapter owner;
    private String text;
    private final View.OnClickListener listener;


    public LinkSpan(FeedAdapter adapter, View.OnClickListener listener,String text) {
        super();
        this.owner = adapter;
        this.listener = listener;
        this.text = text;
    }


    @Override
    public void onClick(View widget) {
        widget.setTag(text);
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#818181"));//设置字体颜色
        ds.setUnderlineText(false);  //去掉下划线
    }

}
