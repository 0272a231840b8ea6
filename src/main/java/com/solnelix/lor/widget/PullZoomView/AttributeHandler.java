/*
 * Callback that reads custom attributes from a TypedArray that has already been obtained.
 */
package com.solnelix.lor.widget.PullZoomView;

import android.content.res.TypedArray;

public abstract interface AttributeHandler
{
  public abstract void parseAttributes(TypedArray typedArray);
}
