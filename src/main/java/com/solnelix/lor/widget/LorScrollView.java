/*
 * A ScrollView that never scrolls by itself to bring a child rectangle into view.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LorScrollView extends ScrollView{
	
    public LorScrollView(Context context) {
        super(context);
    }

    public LorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// A zero delta leaves the scroll position unchanged on such requests, for example when a
		// child gains focus.
		return 0;
	}

}
