/*
 * Wires radio buttons into a FlowRadioGroup as children are added and removed. A direct
 * RadioButton child gets an id and the group's check listener, a nested view group is handed to
 * the group to wire, and removal detaches the listener again. Each event is then passed on to an
 * optional outer listener.
 */
package com.solnelix.lor.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class HierarchyChangeListener
  implements ViewGroup.OnHierarchyChangeListener
{
  /**
   * Optional listener set by the owner. It receives every add and remove after the group has done
   * its own wiring.
   */
  ViewGroup.OnHierarchyChangeListener passThroughListener;
  final FlowRadioGroup group;

  HierarchyChangeListener(FlowRadioGroup flowRadioGroup)
  {
    this.group = flowRadioGroup;
  }

  public void onChildViewAdded(View parent, View child)
  {
    if ((parent == this.group) && ((child instanceof RadioButton)))
    {
      // A button with no id (-1) is given its hash code, so the group can track it by id.
      if (child.getId() == -1)
        child.setId(child.hashCode());
      ((RadioButton)child).setOnCheckedChangeListener(this.group.checkedChangeListener);
    }
    else if ((parent == this.group) && ((child instanceof ViewGroup)))
    {
      this.group.attachCheckListeners((ViewGroup)child);
    }
    if (this.passThroughListener != null)
      this.passThroughListener.onChildViewAdded(parent, child);
  }

  public void onChildViewRemoved(View parent, View child)
  {
    if ((parent == this.group) && ((child instanceof RadioButton)))
    {
      ((RadioButton)child).setOnCheckedChangeListener(null);
    }
    else if ((parent == this.group) && ((child instanceof ViewGroup)))
    {
      // For a removed nested group, only the button that findRadioButton returns is detached.
      this.group.findRadioButton((ViewGroup)child).setOnCheckedChangeListener(null);
    }
    if (this.passThroughListener != null)
      this.passThroughListener.onChildViewRemoved(parent, child);
  }
}
