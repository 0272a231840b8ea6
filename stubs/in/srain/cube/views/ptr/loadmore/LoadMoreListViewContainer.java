// Stand-in for cube-sdk's LoadMoreListViewContainer (plus the app's loadMoreFinish(boolean,boolean,String)): wraps its ListView child, adds a footer, asks for more at the last item (written from this app's callers).
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView listView;
    private FrameLayout footer;
    private TextView footerText;
    private LoadMoreHandler handler;
    private AbsListView.OnScrollListener scrollListener;
    private boolean showLoadingForFirstPage;
    private boolean finishedOnce;
    private boolean loading;
    private boolean hasMore;
    private String emptyMessage;
    private String errorMessage;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list();
    }

    /** The ListView child, found once; its scrolling is watched from then on. */
    private ListView list() {
        for (int k = 0; listView == null && k < getChildCount(); k++) {
            if (getChildAt(k) instanceof ListView) {
                listView = (ListView) getChildAt(k);
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollListener != null) {
                            scrollListener.onScrollStateChanged(view, scrollState);
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (scrollListener != null) {
                            scrollListener.onScroll(view, first, visible, total);
                        }
                        if (total > 0 && first + visible >= total - listView.getFooterViewsCount()
                                && hasMore && !loading && errorMessage == null) {
                            loadMore();
                        }
                    }
                });
                if (footer != null) {
                    listView.addFooterView(footer, null, false);
                }
            }
        }
        return listView;
    }

    private void loadMore() {
        loading = true;
        errorMessage = null;
        updateFooter();
        if (handler != null) {
            handler.onLoadMore(this);
        }
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        handler = loadMoreHandler;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
        list();
    }

    /** Shows "loading" in the footer before the first page arrives. */
    public void setShowLoadingForFirstPage(boolean showLoading) {
        showLoadingForFirstPage = showLoading;
        updateFooter();
    }

    /** Adds the text footer to the list. */
    public void useDefaultFooter() {
        // The footer here is a plain centred TextView with fixed Chinese texts, unlike cube-sdk,
        // where useDefaultFooter installs a LoadMoreDefaultFooterView as both the footer view and
        // the load-more UI handler.
        if (footer == null) {
            footer = new FrameLayout(getContext());
            footerText = new TextView(getContext());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            footerText.setPadding(pad, pad, pad, pad);
            footerText.setGravity(Gravity.CENTER);
            footer.addView(footerText, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!loading && (hasMore || errorMessage != null)) {
                        loadMore();
                    }
                }
            });
            ListView list = list();
            if (list != null) {
                list.addFooterView(footer, null, false);
            }
            updateFooter();
        }
    }

    public void loadMoreFinish(boolean emptyResult, boolean more) {
        loadMoreFinish(emptyResult, more, "暂无数据");
    }

    /** Ends a load; an empty result shows emptyText in the footer. */
    public void loadMoreFinish(boolean emptyResult, boolean more, String emptyText) {
        finishedOnce = true;
        loading = false;
        errorMessage = null;
        hasMore = more;
        emptyMessage = emptyResult ? emptyText : null;
        updateFooter();
    }

    /** Ends a load with an error; the footer shows the message and a tap on it retries. */
    public void loadMoreError(int errorCode, String errorText) {
        loading = false;
        errorMessage = errorText;
        updateFooter();
    }

    private void updateFooter() {
        if (footerText == null) {
            return;
        }
        String text;
        if (loading) {
            text = "加载中...";
        } else if (errorMessage != null) {
            text = errorMessage;
        } else if (!finishedOnce) {
            text = showLoadingForFirstPage ? "加载中..." : null;
        } else if (emptyMessage != null) {
            text = emptyMessage;
        } else {
            text = hasMore ? "点击加载更多" : "没有更多了";
        }
        footerText.setText(text);
        footerText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
