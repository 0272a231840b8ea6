package com.solnelix.lor.widget.PullZoomView;

public interface PullZoomScrollListener
{
  /**
   * The list stopped with its last row in sight.
   */
  public abstract void onScrollEnd();

  /**
   * While the zoom header is in sight: its full height and how far its bottom still reaches down.
   */
  public abstract void onHeaderScroll(int pullContainerHeight, int pullContainerBottom);
}
