/*
 * Extends GridView so that a wrapped header/footer adapter learns the current column count.
 * setAdapter wraps the given adapter in HeaderFooterWrapperAdapter only when the header or footer
 * list holds views. Each onMeasure then pushes getNumColumns() into such a wrapper. Before API 11,
 * getNumColumns() returns the count cached in onMeasure rather than asking GridView.
 */
package com.solnelix.lor.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class HeaderFooterGridView extends GridView {

	private ArrayList headerViews = new ArrayList();
	private ArrayList footerViews = new ArrayList();
	private int numColumns = 1;
	/**
	 * Last value passed to setNumColumns; it stays 0 until that is called.
	 */
	private int columnCount;

	public HeaderFooterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HeaderFooterGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
	    // Goes to super because this class's own setClipChildren ignores every call, so children
	    // may draw beyond their bounds.
	    super.setClipChildren(false);
	}
	
	@Override
	public int getNumColumns () {
	    if (Build.VERSION.SDK_INT >= 11) return super.getNumColumns ();
	    else return numColumns;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// A value of -1 keeps the previous count; any other value, including the unset 0, is
		// copied and then raised to at least 1. For example, setNumColumns(3) gives 3, and no call
		// at all gives 1.
		if(columnCount != -1){
			numColumns = columnCount;
		}
		
		if (numColumns <= 0) {
			numColumns = 1;
		}

		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter instanceof HeaderFooterWrapperAdapter) {
			HeaderFooterWrapperAdapter wrapper = (HeaderFooterWrapperAdapter) adapter;
			wrapper.setNumColumns(getNumColumns());
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (headerViews.size() > 0 || footerViews.size() > 0) {
			HeaderFooterWrapperAdapter wrapper = new HeaderFooterWrapperAdapter(headerViews, footerViews, adapter);
			int numColumns = getNumColumns();
			// Only counts above 1 are passed here; onMeasure later passes the current count either
			// way.
			if (numColumns > 1) {
				wrapper.setNumColumns(numColumns);
			}
			super.setAdapter(wrapper);
		} else {
			super.setAdapter(adapter);
		}
		
	}
	
	@Override 
	  public void setClipChildren(boolean clipChildren) {
	    // intentionally ignored
	  }
	
	@Override
	public void setNumColumns(int numColumns) {
	    super.setNumColumns(numColumns);
	    columnCount = numColumns;
	}
}
