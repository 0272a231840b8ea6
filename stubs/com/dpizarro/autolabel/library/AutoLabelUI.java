// Stand-in for AutoLabelUI (dpizarro), with this app's add-label overloads: labels flow in wrapped rows, a tap reports the label, the remove mark removes it and reports.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLabelUI extends ViewGroup {

    private OnLabelClickListener clickListener;
    private OnRemoveLabelListener removeListener;

    public AutoLabelUI(Context context) {
        super(context);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        // Attributes from XML reach only ViewGroup here; the dpizarro view also reads its own
        // label settings from them, such as text size and a limit on the number of labels.
        super(context, attrs);
    }

    /** Adds a label at the end. */
    public void addLabel(String text, int background, boolean removable) {
        add(new Label(getContext(), text, background, removable), getChildCount());
    }

    /** Adds a removable label at position. */
    public void addLabel(String text, int position, int background) {
        add(new Label(getContext(), text, background, true), position);
    }

    /** Adds a label at position, its text in color. */
    public void addLabel(String text, int position, int color, int background, boolean removable) {
        Label label = new Label(getContext(), text, background, removable);
        label.setTextColor(color);
        add(label, position);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnRemoveLabelListener(OnRemoveLabelListener listener) {
        removeListener = listener;
    }

    private void add(final Label label, int position) {
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickLabel(label);
                }
            }
        });
        label.remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(label);
                if (index < 0) {
                    return;
                }
                removeViewAt(index);
                if (removeListener != null) {
                    removeListener.onRemoveLabel(label, index);
                }
            }
        });
        addView(label, Math.max(0, Math.min(position, getChildCount())),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int gap = gap();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && x > getPaddingLeft() && x + w > maxWidth - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int gap = gap();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int gap() {
        return (int) (6 * getResources().getDisplayMetrics().density);
    }

    /** Told when a label is tapped. */
    public interface OnLabelClickListener {
        void onClickLabel(View label);
    }

    /** Told after a label is removed, with its former position. */
    public interface OnRemoveLabelListener {
        void onRemoveLabel(View label, int position);
    }
}
