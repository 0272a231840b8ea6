/*
 * A LinearLayout that tracks one checked RadioButton id across its children, including buttons
 * nested inside child ViewGroups at any depth. addView records each radio button, either directly
 * or by walking an added subtree. When an added button is already checked, addView unchecks the
 * previously checked one and records the new id. checkedId is the shared state: updateCheckedId
 * writes it and notifies the registered OnRadioCheckedListener. ignoreCheckChange is raised around
 * the group's own setChecked calls. A HierarchyChangeListener installed at construction wraps any
 * listener the caller sets.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

public class FlowRadioGroup extends LinearLayout {
    /**
     * A view id, or -1 when no button is checked.
     */
    int checkedId = -1;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * True only while this class itself checks or unchecks a button.
     */
    boolean ignoreCheckChange = false;
    private OnRadioCheckedListener checkedIdListener;
    /**
     * Every RadioButton seen by addView, direct or nested; this class only appends to it.
     */
    private ArrayList radioButtons;
    private HierarchyChangeListener hierarchyListener;

    public FlowRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical; the inflated constructor keeps the orientation
        // from XML.
        this.setOrientation(VERTICAL);
        this.initialize();
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    private void initialize() {
        this.checkedChangeListener = new CheckedChangeListener(this);
        this.hierarchyListener = new HierarchyChangeListener(this);
        // Calls super directly because this class's own setOnHierarchyChangeListener only stores a
        // pass-through listener on the wrapper.
        super.setOnHierarchyChangeListener(this.hierarchyListener);
        this.radioButtons = new ArrayList();
    }

    void updateCheckedId(int id) {
        this.checkedId = id;
        if (this.checkedIdListener != null) {
            this.checkedIdListener.onCheckedIdChanged(this, this.checkedId);
        }

    }

    /**
     * Searches anywhere under this group; an id that doesn't resolve to a RadioButton is ignored.
     */
    final void setChildChecked(int id, boolean checked) {
        View view = this.findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }

    }

    /**
     * Depth-first walk of an added subtree. Each RadioButton is recorded, and a checked one
     * becomes the new checked id after the old one is cleared. So if two buttons in the subtree
     * are checked, the later one in traversal order wins.
     */
    private void collectRadioButtons(ViewGroup group) {
        for (int index = 0; index < group.getChildCount(); ++index) {
            if (group.getChildAt(index) instanceof RadioButton) {
                RadioButton button = (RadioButton) group.getChildAt(index);
                this.radioButtons.add(button);
                if (button.isChecked()) {
                    this.ignoreCheckChange = true;
                    if (this.checkedId != -1) {
                        this.setChildChecked(this.checkedId, false);
                        // The container being added is not attached yet, so search its own tree too.
                        View previous = group.getRootView().findViewById(this.checkedId);
                        if (previous instanceof RadioButton) {
                            ((RadioButton) previous).setChecked(false);
                        }
                    }

                    this.ignoreCheckChange = false;
                    this.updateCheckedId(button.getId());
                }
            } else if (group.getChildAt(index) instanceof ViewGroup) {
                this.collectRadioButtons((ViewGroup) group.getChildAt(index));
            }
        }

    }

    /**
     * Gives every RadioButton in the subtree the group's shared check listener. A button whose id
     * is -1 gets its hashCode as id, so checkedId can refer to it.
     */
    final void attachCheckListeners(ViewGroup group) {
        for (int index = 0; index < group.getChildCount(); ++index) {
            if (group.getChildAt(index) instanceof RadioButton) {
                RadioButton button = (RadioButton) group.getChildAt(index);
                if (button.getId() == -1) {
                    button.setId(button.hashCode());
                }

                button.setOnCheckedChangeListener(this.checkedChangeListener);
            } else if (group.getChildAt(index) instanceof ViewGroup) {
                this.attachCheckListeners((ViewGroup) group.getChildAt(index));
            }
        }

    }

    /**
     * Returns the result of searching the first child ViewGroup as soon as one is met, even when
     * that result is null. Otherwise it returns the last direct RadioButton child, or null if
     * there is none.
     */
    public RadioButton findRadioButton(ViewGroup group) {
        Object button = null;

        for (int index = 0; index < group.getChildCount(); ++index) {
            if (group.getChildAt(index) instanceof RadioButton) {
                button = (RadioButton) group.getChildAt(index);
            } else if (group.getChildAt(index) instanceof ViewGroup) {
                button = this.findRadioButton((ViewGroup) group.getChildAt(index));
                button = this.findRadioButton((ViewGroup) group.getChildAt(index));
                return (RadioButton) button;
            }
        }

        return (RadioButton) button;
    }

    @Override
    public FlowRadioGroup$LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowRadioGroup$LayoutParams(this.getContext(), attrs);
    }

    public void setOnCheckedIdChangeListener(OnRadioCheckedListener listener) {
        this.checkedIdListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            // The bookkeeping runs before super.addView, so the new button can't be found yet and
            // setChildChecked only reaches the previously checked button.
            this.radioButtons.add(button);
            if (button.isChecked()) {
                this.ignoreCheckChange = true;
                if (this.checkedId != -1) {
                    this.setChildChecked(this.checkedId, false);
                }

                this.ignoreCheckChange = false;
                this.updateCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            this.collectRadioButtons((ViewGroup) child);
        }

        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Any other params type fails this check and is regenerated by the framework through
        // generateLayoutParams.
        return params instanceof FlowRadioGroup$LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Wrap content in both directions.
        return new FlowRadioGroup$LayoutParams(-2, -2);
    }

    @Override
    protected void onFinishInflate() {
        // After inflation all children are attached, so a checkedId recorded during addView can
        // now be applied with setChecked(true) and announced again.
        super.onFinishInflate();
        if (this.checkedId != -1) {
            this.ignoreCheckChange = true;
            this.setChildChecked(this.checkedId, true);
            this.ignoreCheckChange = false;
            this.updateCheckedId(this.checkedId);
        }

    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stores the caller's listener on the internal wrapper instead of replacing it, so the
        // group's own hierarchy handling stays installed.
        this.hierarchyListener.passThroughListener = listener;
    }
}
