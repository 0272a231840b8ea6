/*
 * Plugs a grid that can hold headers and footers into the pull-to-refresh library's adapter-view
 * base, which calls createRefreshableView to build the inner view and pulls it vertically.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.R;

/**
 * 支持加载header和footer的GridView，根据不同的版本是实例化不同的类。
 */
public class PullToRefreshHeaderGridView extends PullToRefreshAdapterViewBase  {

	public PullToRefreshHeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createHeaderGridView(context, attrs);
	}

	/**
	 * 使用header和footer的相关方法代替GridView的相关方法
	 * 重写当前gridview的一些方法，使其能够正常使用header和footer
	 */
	protected final GridViewWithHeaderAndFooter createHeaderGridView(
			Context context, AttributeSet attrs) {
		GridViewWithHeaderAndFooter gridview;
		// SDK level 9 chooses between the two grid variants; both are built with this outer view
		// and the same attributes.
		if (Build.VERSION.SDK_INT >= 9) {
			gridview = new GridViewWithHeaderAndFooterApi9(this, context, attrs);
		} else {
			gridview = new GridViewWithHeaderAndFooterLegacy(this, context,
					attrs);
		}
		// A fixed resource id gives the inner grid the same id every time it is created.
		gridview.setId(R.id.gridview_header_grid_view);
		return gridview;
	}

	@Override
	public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
		return PullToRefreshBase.Orientation.VERTICAL;
	}
}
