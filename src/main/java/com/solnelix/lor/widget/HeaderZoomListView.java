/*
 * An XListView whose header image grows as the user drags and which starts a HeaderResetAnimation
 * on release, while it also drives the inherited pull header and footer. onTouchEvent turns each
 * move beyond touchSlop into a raw-Y delta for zoomHeader, which clamps the image height between
 * headerHeight and 1.2 times it. On release it either refreshes at the top or loads more at the
 * bottom, then resets the header. Every event is finally passed to the inherited handleTouchEvent.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.solnelix.lor.utils.LogUtil;

public class HeaderZoomListView extends XListView {

    static final Interpolator zoomInterpolator = new ZoomInterpolator();
    /**
     * Unzoomed height of the header image; the clamp in zoomHeader compares against it.
     */
    int headerHeight;
    ImageView headerImage;

    public HeaderZoomListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HeaderZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Adds the drag delta and then clamps. With headerHeight 500, a height of 480 snaps back to
     * 500 and 640 is cut to 600. The compound add truncates the sum to an int, so 500 + 3.7 gives
     * 503.
     */
    private void zoomHeader(float delta) {
        if (headerImage != null) {
            ViewGroup.LayoutParams headerParams = headerImage.getLayoutParams();
            headerParams.height += delta;
            // keep the header between its original height and 1.2 times of it
            if (headerParams.height * 1.0/ headerHeight < 1.0) {
                headerParams.height = headerHeight;
            } else if (headerParams.height * 1.0 / headerHeight > 1.2f) {
                headerParams.height = (int) (headerHeight * 1.2f);
            }
            headerImage.setLayoutParams(headerParams);
        }
    }

    private void resetHeaderHeight() {
        headerImage.getLayoutParams();
        HeaderResetAnimation resetAnimation = new HeaderResetAnimation(HeaderZoomListView.this);
        resetAnimation.start(200l);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        LogUtil.logWarn("HeaderZoomListView", "l:" + l + " t:" + t + " oldl:" + oldl + " oldt:" + oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // -1 means no position has been recorded in this gesture; ACTION_UP sets it back.
        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                downY = event.getY();
                // The pull start is reported only while refreshing is not locked.
                if (pullListener != null && !refreshLocked) {
                    pullListener.onPullStart();
                }
                break;
            case MotionEvent.ACTION_UP:
                lastRawY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh needs the pull header to show more than its content height. A
                    // locked refresh breaks out before either header is reset.
                    if (pullRefreshEnabled && headerView.getVisibleHeight() > headerContentHeight) {
                        if (refreshLocked) {
                            break;
                        } else {
                            // The header gets state 2 before onRefresh, and onRefresh is skipped
                            // while pullRefreshing is already true.
                            headerView.setState(2);
                            if (pullListener != null && !pullRefreshing) {
                                pullListener.onRefresh();
                            }
                            pullRefreshing = true;
                        }
                    }

                    resetPullHeader();
                    resetHeaderHeight();

                } else if (pullLoadEnabled && getLastVisiblePosition() == totalItemCount - 1) {

                    // Loading more needs loadMoreReady and a footer bottom margin above 50; the
                    // footer height is reset either way.
                    if (loadMoreReady && footerView.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Moves within touchSlop of the down position neither zoom nor update lastRawY. So
                // the first zoom step covers the whole distance since the down event.
                if (Math.abs((int) (event.getY() - downY)) > touchSlop) {
                    final float deltaY = event.getRawY() - lastRawY;
                    LogUtil.logWarn("ACTION_MOVE", "deltaY : " + deltaY);
                    lastRawY = event.getRawY();
                    zoomHeader(deltaY);
                }
                break;
            default:
                break;
        }

        // The inherited handler still receives every event, after the zoom logic has run.
        return handleTouchEvent(event);
    }
}
