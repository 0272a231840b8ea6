/*
 * Callback interface that is told when an ExpandableTextView's expand state changes.
 */
package com.solnelix.lor.widget;

public abstract interface OnExpandListener
{
  public abstract void onExpandStateChanged(ExpandableTextView exTextView);
}
