/*
 * Header for pull-to-refresh: a bottom-gravity LinearLayout wrapping an inflated container whose
 * height the caller drives through setVisibleHeight, so the header grows as the user pulls.
 * setState switches between normal, ready and loading. It turns the arrow with two 180 ms
 * rotations and replaces the arrow with a progress bar while loading. The last state is
 * remembered, so a repeated state does nothing, and the animation played depends on the transition
 * rather than only on the target state.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnelix.lor.R;

public class XListViewHeader extends LinearLayout {

    /**
     * Length in milliseconds of both arrow rotations.
     */
    private final int rotateDuration = 180;
    private LinearLayout container;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private Animation rotateUp;
    private Animation rotateDown;
    private TextView statusText;
    /**
     * Last applied state, starting at 0 (normal); setState compares against it to pick the
     * transition.
     */
    private int state = 0;
    private String normalText;
    private String readyText;
    private String loadingText;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XListViewHeader);
        // Attribute indexes are fixed here: 0 gives the normal text, 1 the ready text and 2 the
        // loading text.
        normalText = typedArray.getString(0);
        readyText = typedArray.getString(1);
        loadingText = typedArray.getString(2);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // The container starts at zero height, so the header stays hidden until setVisibleHeight
        // grows it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.list_refresh, null);
        addView(container, layoutParams);
        // Bottom gravity keeps the content at the header's lower edge as its height changes.
        setGravity(Gravity.BOTTOM);
        arrowImage = (ImageView) findViewById(R.id.xlist_header_arrow);
        statusText = (TextView) findViewById(R.id.xlist_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlist_header_progressbar);
        // Rotates from 0 to -180 degrees around the arrow's center; fillAfter keeps the arrow
        // flipped after the animation ends, and rotateDown turns it back.
        rotateUp = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotateDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(rotateDuration);
        rotateDown.setFillAfter(true);
    }

    public int getVisibleHeight() {
        // Returns the container's laid-out height, which can lag behind a setVisibleHeight call
        // until the next layout pass.
        return container.getHeight();
    }

    /**
     * 0 = normal, 1 = ready, 2 = loading
     */
    public void setState(int state) {
        // Repeating the current state returns before any view or text changes, so running
        // animations are not restarted.
        if (state == this.state) {
            return;
        } else if (state == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case 0:
                // Example: going from 1 to 0 plays rotateDown so the flipped arrow turns back;
                // going from 2 to 0 only clears the animation, because the arrow was hidden while
                // loading.
                if (this.state == 1) {
                    arrowImage.startAnimation(rotateDown);
                }
                if (this.state == 2) {
                    arrowImage.clearAnimation();
                }
                statusText.setText(normalText);
                break;
            case 1:
                if (this.state != 1) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUp);
                    statusText.setText(readyText);
                }
                break;
            case 2:
                statusText.setText(loadingText);
                break;
        }

        // Recorded last, so the switch above can still read the previous state.
        this.state = state;
    }

    public void setNormalText(String hint) {
        normalText = hint;
    }

    public void setVisibleHeight(int height) {
        // A negative height is clamped to 0, which hides the header.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
                .getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public void setReadyText(String text) {
        readyText = text;
    }

    public void setLoadingText(String text) {
        loadingText = text;
    }
}
