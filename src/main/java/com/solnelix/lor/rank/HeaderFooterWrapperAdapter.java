/*
 * Wraps a ListAdapter so fixed header and footer rows surround its items, laid out for a grid of
 * numColumns columns. Each header and footer fills a whole row of numColumns positions, with its
 * real view in the first column and invisible placeholders after it. The wrapped items are padded
 * with invisible blanks to complete their last row. getItem, getView, isEnabled and
 * getItemViewType all split positions in the same order: header rows, wrapped items, blanks,
 * footer rows. Observers are registered both here and on the wrapped adapter, so either can
 * announce a change.
 */
package com.solnelix.lor.rank;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

class HeaderFooterWrapperAdapter implements Filterable, WrapperListAdapter {

	/**
	 * The inner list adapter for this HeaderFooterWrapperAdapter
	 */
	private final ListAdapter wrappedAdapter;

	/**
	 * Header data to display
	 */
	ArrayList headerInfos;

	/**
	 * Footer data to display
	 */
	ArrayList footerInfos;

	/**
	 * Whether every header and footer view is selectable
	 */
	boolean headersAndFootersSelectable;

	/**
	 * Whether the inner list adapter is Filterable
	 */
	private final boolean filterable;

	/**
	 * This fires only when notifyDataChanged runs, which setNumColumns calls on a real change;
	 * changes to the wrapped items reach observers through the wrapped adapter itself.
	 */
	private final DataSetObservable observable = new DataSetObservable();

	/**
	 * A value of 1 gives a plain list layout with no placeholders or blanks, so the count is
	 * headers + items + footers.
	 */
	private int numColumns = 1;

	/**
	 * Creates a new HeaderFooterWrapperAdapter wrapping the provided
	 * {@link ListAdapter}.
	 * 
	 * @param headerInfos
	 *            A collection of viewInfos where each element describes a view
	 *            to display on the top of the wrapped ListAdapter.
	 * @param footerInfos
	 *            A collection of viewInfos where each element describes a view
	 *            to display on the bottom of the wrapped ListAdapter.
	 * @param adapter
	 *            The ListAdapter to wrap or null to display only header and
	 *            footer data.
	 * @throws IllegalArgumentException
	 *             if headerInfos or footerInfos is null.
	 */
	public HeaderFooterWrapperAdapter(ArrayList headerInfos,
			ArrayList footerInfos, ListAdapter adapter) {
		wrappedAdapter = adapter;
		// This is checked once, so getFilter delegates only if the adapter was Filterable when it
		// was wrapped.
		filterable = adapter instanceof Filterable;

		if (headerInfos == null) {
			throw new IllegalArgumentException(
					"headerViewInfos cannot be null");
		}
		if (footerInfos == null) {
			throw new IllegalArgumentException(
					"footerViewInfos cannot be null");
		}

		this.headerInfos = headerInfos;
		this.footerInfos = footerInfos;

		// This is computed once from the lists given here; later changes to headerInfos or
		// footerInfos are not reflected in it.
		headersAndFootersSelectable = areInfosSelectable(this.headerInfos)
				&& areInfosSelectable(this.footerInfos);
	}

	/**
	 * Check whether every view in a collection is selectable
	 * 
	 * @param infos
	 *            A collection of viewInfos to check for selectability.
	 * @return true if all views in the collection are selectable, false
	 *         otherwise.
	 */
	private boolean areInfosSelectable(ArrayList infos) {
		if (infos != null) {
			for (Iterator it = infos.iterator(); it.hasNext();) {
				// Elements must be FixedViewInfo; anything else fails this cast with
				// ClassCastException.
				FixedViewInfo info = (FixedViewInfo) it.next();
				if (!info.selectable) {
					return false;
				}
			}
		}
		return true;
	}

	public int getHeaderCount() {
		return headerInfos.size();
	}

	public void setNumColumns(int numColumns) {
		// Values below 1 are refused, because all position math divides by numColumns and takes
		// remainders by it.
		if (numColumns < 1) {
			throw new IllegalArgumentException(
					"Number of columns must be 1 or more");
		}
		// Observers are notified only when the value actually changes.
		if (numColumns != this.numColumns) {
			this.numColumns = numColumns;
			notifyDataChanged();
		}
	}

	public boolean areAllItemsEnabled() {
		// Without a wrapped adapter every item counts as enabled
		if (wrappedAdapter == null) {
			return true;
		} else {
			// A single non-selectable header or footer leaves some position disabled, so not every
			// item can be enabled.
			if (headersAndFootersSelectable) {
				return wrappedAdapter.areAllItemsEnabled();
			} else {
				return false;
			}
		}
	}

	public int getFooterCount() {
		return footerInfos.size();
	}

	public void notifyDataChanged() {
		observable.notifyChanged();

	}

	public int getCount() {
		int count;
		if (wrappedAdapter != null) {
			// For example, 2 headers, 3 columns, 7 items and 1 footer give leftCount 1, blankCount
			// 2 and count 6 + 7 + 2 + 3 = 18.
			int leftCount = wrappedAdapter.getCount() % numColumns;
			// Header rows and items plus blanks are each multiples of numColumns, so footer rows
			// start on a column boundary.
			int blankCount = leftCount == 0 ? 0 : numColumns - leftCount;
			// add space to make content item align with grid
			count = getHeaderCount() * numColumns
					+ wrappedAdapter.getCount() + blankCount
					+ getFooterCount() * numColumns;
		} else {
			count = getHeaderCount() * numColumns + getFooterCount()
					* numColumns;
		}
		return count;
	}

	public Filter getFilter() {

		return filterable ? ((Filterable) wrappedAdapter).getFilter() : null;
	}

	public Object getItem(int position) {
		Object item;
		// Header
		int numHeaders = getHeaderCount() * numColumns;
		if (position < numHeaders) {
			// Only a header's first column carries its data; the other cells of that row report
			// null.
			if (position % numColumns == 0) {
				item = ((FixedViewInfo) headerInfos.get(position
						/ numColumns)).data;
			} else {
				item = null;
			}
		}
		// Adapter
		else if (wrappedAdapter != null && position < numHeaders + wrappedAdapter.getCount()
				&& (wrappedAdapter != null
						&& position - numHeaders < wrappedAdapter
								.getCount())) {
			item = wrappedAdapter.getItem(position - numHeaders);
		}
		// padding item
		else {
			int adapterCount = wrappedAdapter == null ? 0 : wrappedAdapter.getCount();
			int leftCount = adapterCount % numColumns;
			int blankCount = leftCount == 0 ? 0 : numColumns - leftCount;
			if (position < numHeaders + adapterCount
					+ blankCount) {
				item = null;
			} else // At footer, first column only
			if (position < numHeaders + adapterCount
					+ blankCount + getFooterCount() * numColumns
					&& position % numColumns == 0) {
				// In the 18-position example, position 15 is the footer's first column: (15 - 6 -
				// 7 - 2) / 3 = 0, which selects footer 0.
				item = ((FixedViewInfo) footerInfos.get(
						((position - numHeaders - adapterCount)
								- blankCount)
								/ numColumns))
						.data;
			}
			// Off bounds or footer padding
			else {
				throw new ArrayIndexOutOfBoundsException(position);
			}
		}
		return item;
	}

	public long getItemId(int position) {
		int numHeaders = getHeaderCount() * numColumns;
		if (wrappedAdapter != null && position >= numHeaders
				&& position - numHeaders < wrappedAdapter.getCount()) {
			return wrappedAdapter.getItemId(position - numHeaders);
		}
		// Headers, footers, placeholders and blanks all report id -1.
		return -1;
	}

	@Override
	public int getItemViewType(int position) {
		int headerViewsCount = getHeaderCount() * numColumns;
		if (position < headerViewsCount && position % numColumns != 0) {

			// Placeholders get the highest type, which is the extra slot that getViewTypeCount
			// adds to the wrapped adapter's own types.
			return wrappedAdapter == null ? 1 : wrappedAdapter
					.getViewTypeCount();
		}
		if (wrappedAdapter != null && position >= headerViewsCount) {
			int adjPosition = position - headerViewsCount;
			int leftCount = wrappedAdapter.getCount() % numColumns;
			int adapterCount = wrappedAdapter.getCount()
					+ (leftCount == 0 ? 0 : numColumns - leftCount);
			if (adjPosition < adapterCount) {
				if (adjPosition < wrappedAdapter.getCount()) {
					return wrappedAdapter.getItemViewType(adjPosition);
				} else // handle position for padding
				if (wrappedAdapter.getCount() != 0
						&& numColumns != 1) {
					return wrappedAdapter.getViewTypeCount();
				}
			}
		}

		int footerViewsCount = getFooterCount() * numColumns;
		// -2 is AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which the list does not recycle.
		return wrappedAdapter != null
				&& position < (headerViewsCount + wrappedAdapter.getCount() + footerViewsCount) ? (wrappedAdapter == null ? 1
				: wrappedAdapter.getViewTypeCount()) : -2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View result;

		int numHeaders = getHeaderCount() * numColumns;
		// Header
		if (position < numHeaders) {
			result = ((FixedViewInfo) headerInfos.get(position
					/ numColumns)).view;
			// The other cells of a header row get an invisible View whose minimum height is the
			// header's current height, so the grid row keeps the header's height.
			if (position % numColumns != 0) {
				View hiddenView = new View(parent.getContext());
				hiddenView.setVisibility(View.INVISIBLE);
				hiddenView.setMinimumHeight(result.getHeight());
				result = hiddenView;
			}
		}
		// Adapter
		else if (wrappedAdapter != null && position < numHeaders + wrappedAdapter.getCount()
				&& (wrappedAdapter != null
						&& position - numHeaders < wrappedAdapter
								.getCount())) {
			result = wrappedAdapter.getView(position - numHeaders,
					convertView, parent);
		}
		// padding view
		else {
			int adapterCount = wrappedAdapter == null ? 0 : wrappedAdapter.getCount();
			int leftCount = adapterCount % numColumns;
			int blankCount = leftCount == 0 ? 0 : numColumns - leftCount;
			if (position < numHeaders + adapterCount
					+ blankCount) {
				// This is reached only when wrapped items exist, since blankCount is nonzero only
				// if the item count is not a multiple of numColumns. The last item's view is built
				// fresh, without a convertView, and then hidden, so a blank takes the size of a
				// real cell without touching a recycled view.
				View contentItem = wrappedAdapter
						.getView(wrappedAdapter.getCount() - 1, null,
								parent);
				contentItem.setVisibility(View.INVISIBLE);
				result = contentItem;
			}
			// Footer
			else if (position < numHeaders + adapterCount
					+ blankCount + getFooterCount() * numColumns) {

				result = ((FixedViewInfo) footerInfos
						.get((((position - numHeaders - adapterCount)
								- blankCount) / numColumns)))
						.view;
				if (position % numColumns != 0) {
					View hiddenView = new View(parent.getContext());
					hiddenView.setVisibility(View.INVISIBLE);
					hiddenView.setMinimumHeight(result.getHeight());
					result = hiddenView;
				}
			}
			// Off bounds view
			else {
				throw new ArrayIndexOutOfBoundsException(position);
			}
		}

		return result;
	}

	public int getViewTypeCount() {
		// This is one type more than the wrapped adapter, for placeholders and blanks, or 2 when
		// there is no wrapped adapter.
		return wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() + 1
				: 2;

	}

	public ListAdapter getWrappedAdapter() {
		return wrappedAdapter;
	}

	public boolean hasStableIds() {
		return wrappedAdapter != null ? wrappedAdapter.hasStableIds()
				: false;
	}

	public boolean isEmpty() {
		// The adapter is empty only when there are no wrapped items and no header or footer rows
		// at all.
		return (wrappedAdapter == null || wrappedAdapter.isEmpty())
				&& getHeaderCount() == 0 && getFooterCount() == 0;
	}

	public boolean isEnabled(int position) {
		boolean isEnabled = false;
		int headerItemsCount = getHeaderCount() * numColumns;
		// Header
		if (position < headerItemsCount) {
			// Placeholder cells of a header row are never enabled; the first column follows its
			// info's selectable flag.
			isEnabled = position % numColumns == 0 ? ((FixedViewInfo) headerInfos
					.get(position / numColumns)).selectable : false;
		} else if (wrappedAdapter != null && position < headerItemsCount
				+ wrappedAdapter.getCount()
				&& (wrappedAdapter != null
						&& position - headerItemsCount < wrappedAdapter
								.getCount())) {// Adapter
			isEnabled = wrappedAdapter.isEnabled(position
					- headerItemsCount);
		} else {// padding area, item should be disable
			int adapterCount = wrappedAdapter == null ? 0 : wrappedAdapter.getCount();
			int leftCount = adapterCount % numColumns;
			int blankViewCount = leftCount == 0 ? 0 : numColumns - leftCount;
			// padding view for compensating content item
			if (position < headerItemsCount + adapterCount
					+ blankViewCount) {
				isEnabled = false;
				// footer area
			} else if (position < headerItemsCount
					+ adapterCount + blankViewCount
					+ getFooterCount() * numColumns) {

				isEnabled = position % numColumns == 0 ? ((FixedViewInfo) footerInfos
						.get((((position - headerItemsCount - adapterCount)
								- blankViewCount) / numColumns)))
						.selectable : false;
			}
			// Off bounds
			else {
				throw new ArrayIndexOutOfBoundsException(position);
			}
		}
		return isEnabled;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		// Registering on both lets one observer hear column changes from this adapter and item
		// changes from the wrapped one; unregistering mirrors this.
		observable.registerObserver(observer);
		if (wrappedAdapter != null) {
			wrappedAdapter.registerDataSetObserver(observer);
		}
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
		if (wrappedAdapter != null) {
			wrappedAdapter.unregisterDataSetObserver(observer);
		}
	}
}
