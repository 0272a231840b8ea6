/*
 * Callback interface that receives the ExpandableTextView an expand event concerns.
 */
package com.solnelix.lor.widget;

public abstract interface OnExpandEventListener
{
  public abstract void onExpandEvent(ExpandableTextView exTextView);
}
