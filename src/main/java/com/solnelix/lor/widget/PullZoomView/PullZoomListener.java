/*
 * Callback for pull-to-zoom views: scroll offset during a pull, and release.
 */
package com.solnelix.lor.widget.PullZoomView;

public abstract interface PullZoomListener
{
  public abstract void onReleaseZoom();

  public abstract void onZoomScroll(int scrollValue);
}
