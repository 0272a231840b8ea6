/*
 * An ImageView whose height always equals its measured width.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// super measures first so the width is resolved; a view measured 240 wide becomes 240 by
		// 240 whatever height was offered.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
