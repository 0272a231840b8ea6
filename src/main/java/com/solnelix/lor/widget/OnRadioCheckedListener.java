/*
 * Callback interface that receives a FlowRadioGroup and its newly checked id.
 */
package com.solnelix.lor.widget;

public abstract interface OnRadioCheckedListener
{
  public abstract void onCheckedIdChanged(FlowRadioGroup group, int checkedId);
}
