/*
 * A horizontal row of star image views whose count, size and drawables come from attributes;
 * setRating fills the first stars with the selected drawable and the rest with the unselected one.
 * Each star gets a click listener bound to this view, and child index i is taken to be star i.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RatingBarView extends LinearLayout {

    private List<View> listRatings = new ArrayList<View>();
    private float starSize;
    private int starCount;
    private Drawable unselectedDrawable;
    private Drawable selectedDrawable;

    RatingChangeListener ratingListener;
    Object itemTag;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.HORIZONTAL);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        // getDimension returns pixels; the default 25 is used as 25 pixels, not dp.
        starSize = attributes.getDimension(0, 25);
        LogUtils.logError("RatingBarView", starSize + "");
        starCount = attributes.getInteger(1, 5);

        // Either drawable is null when its attribute is missing, leaving those stars blank.
        unselectedDrawable = attributes.getDrawable(2);
        selectedDrawable = attributes.getDrawable(3);
        attributes.recycle();

        // Stars are the only children added, which setRating relies on when it casts child i to
        // ImageView.
        for (int i = 0; i < starCount; i++) {
            final ImageView starView = createStar(context, attrs);
            starView.setOnClickListener(new RatingStarClickListener(this));
            this.addView(starView);
        }
    }

    private ImageView createStar(Context context, AttributeSet attrs) {
        ImageView starView = new ImageView(context);

        // Each star is square, starSize rounded to whole pixels, with 10 pixels of right padding
        // as the gap between stars.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(Math.round(starSize), Math.round(starSize));
        LogUtils.logError("RatingBarView", Math.round(starSize) + ":" + Math.round(starSize));
        starView.setLayoutParams(lp);
        starView.setPadding(0, 0, 10, 0);
        starView.setImageDrawable(unselectedDrawable);
        starView.setMaxWidth(25);
        starView.setMaxHeight(25);
        return starView;
    }

    public void setRating(int rating) {
        setRating(rating, true);
    }

    public void setRating(int rating, boolean notify) {
        // The rating is clamped to 0..starCount; for example, with 5 stars a rating of 7 becomes 5
        // and -1 becomes 0.
        if (rating > starCount)
            rating = starCount;
        if (rating < 0) {
            rating = 0;
        }

        for (int i = 0; i < rating; i++) {
            ImageView starView = (ImageView) this.getChildAt(i);
            starView.setImageDrawable(selectedDrawable);
        }

        // Walking down from the last star unselects the rest; with 5 stars and rating 2, children
        // 0 and 1 are selected and 2 to 4 unselected.
        for (int i = starCount - 1; i >= rating; i--) {
            ImageView starView = (ImageView) this.getChildAt(i);
            starView.setImageDrawable(unselectedDrawable);
        }
    }

    public void setRatingListener(RatingChangeListener listener) {
        this.ratingListener = listener;
    }

    boolean editable = false;

    public void setItemTag(Object itemTag) {
        this.itemTag = itemTag;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
