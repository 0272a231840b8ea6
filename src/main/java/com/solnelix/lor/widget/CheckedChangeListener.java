/*
 * Keeps a FlowRadioGroup single-choice: when any wired child button changes check state, the
 * previously checked id is unchecked and the changed button's id is recorded.
 */
package com.solnelix.lor.widget;

import android.widget.CompoundButton;

class CheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FlowRadioGroup group;

  CheckedChangeListener(FlowRadioGroup flowRadioGroup)
  {
    this.group = flowRadioGroup;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // setChildChecked below fires this listener again for the old button; the flag makes that
    // nested call return at once, so the flag must be cleared before the new id is recorded.
    if (this.group.ignoreCheckChange)
      return;
    this.group.ignoreCheckChange = true;
    if (this.group.checkedId != -1)
      this.group.setChildChecked(this.group.checkedId, false);
    this.group.ignoreCheckChange = false;
    int i = button.getId();
    this.group.updateCheckedId(i);
  }
}
