/*
 * Footer for a pull-to-load list. It inflates a layout with a hint text, an arrow, a loading
 * indicator and a spinner, and switches their visibility and text by state. setLoading turns on a
 * loading mode that setState and resetState both respect: while loading, setState only rewrites
 * the hint with the loading text and resetState does nothing. The three texts come from styled
 * attributes or from the setters, and collapse, expand and setBottomMargin resize the inner
 * content view.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.lor.R;

public class XListViewFooter extends LinearLayout {
    public View contentView;
    public View arrowView;
    public View loadingSpinner = null;
    public View loadingIndicator;
    public TextView hintText;
    private Context context;
    private boolean isLoading = false;
    private String normalText;
    private String readyText;
    private String loadingText;

    /**
     * Without attributes, the three texts stay null until their setters are called.
     */
    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XListViewFooter);
        // Attribute indexes are fixed here: 2 gives the normal text, 1 the ready text and 0 the
        // loading text; recycle releases the TypedArray after reading.
        normalText = typedArray.getString(2);
        readyText = typedArray.getString(1);
        loadingText = typedArray.getString(0);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.list_load, null);
        addView(moreView);
        // The inflated layout is added first, then given match-parent width and wrap-content
        // height.
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        loadingIndicator = moreView.findViewById(R.id.layout_loading);
        loadingSpinner = moreView
                .findViewById(R.id.xlistview_footer_progressbar);
        hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
        arrowView = moreView.findViewById(R.id.xlistview_footer_arrow);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 1 = ready, 2 = loading, anything else = normal
     */
    public void setState(int state) {

        // While loading, the state argument is ignored and only the hint text changes.
        if (isLoading) {
            hintText.setText(loadingText);
        } else {
            // All four views are hidden first, so each branch below only has to show the ones it
            // needs.
            loadingIndicator.setVisibility(INVISIBLE);
            loadingSpinner.setVisibility(INVISIBLE);
            hintText.setVisibility(INVISIBLE);
            arrowView.setVisibility(INVISIBLE);
            // Example: state 1 shows the hint and arrow with the ready text; state 2 shows only
            // the indicator and spinner; 0 or any other value shows the hint and arrow with the
            // normal text.
            if (state == 1) {
                hintText.setVisibility(VISIBLE);
                arrowView.setVisibility(VISIBLE);
                hintText.setText(readyText);
            } else if (state == 2) {
                loadingIndicator.setVisibility(VISIBLE);
                loadingSpinner.setVisibility(VISIBLE);
            } else {
                hintText.setVisibility(VISIBLE);
                hintText.setText(normalText);
                arrowView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * set loading text
     *
     * @param text
     */
    public void setLoadingText(String text) {
        // Only stores the text; it is shown on the next setState or setLoading(true) call.
        loadingText = text;
    }


    public void setLoading(boolean loading) {
        isLoading = loading;
        // Loading shows the hint and arrow with the loading text, hides the indicator and spinner,
        // and turns clicks off; leaving loading resets the views and turns clicks back on.
        if (loading) {
            hintText.setVisibility(VISIBLE);
            arrowView.setVisibility(VISIBLE);
            loadingIndicator.setVisibility(GONE);
            loadingSpinner.setVisibility(GONE);
            hintText.setText(loadingText);
            setClickable(false);
        } else {
            // Runs after isLoading has been cleared; otherwise the guard in resetState would skip
            // the reset.
            resetState();
            setClickable(true);
        }
    }

    public void resetState() {
        // Hides every part and restores the normal text, but only when the footer is not loading.
        if (!isLoading) {
            hintText.setVisibility(GONE);
            arrowView.setVisibility(GONE);
            loadingIndicator.setVisibility(GONE);
            loadingSpinner.setVisibility(GONE);
            hintText.setText(normalText);
        }
    }

    /**
     * set bottom margin
     *
     * @param height
     */
    public void setBottomMargin(int height) {
        // A negative height is ignored and the previous margin stays.
        if (height < 0)
            return;
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public void setEmptyHint(String text) {
    }

    public void setReadyText(String hint) {
        readyText = hint;
    }

    public void setNormalText(String hint) {
        normalText = hint;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void collapse() {
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        // Zero height hides the content; expand restores wrap-content so the content measures to
        // its children again.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void expand() {
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }
}
