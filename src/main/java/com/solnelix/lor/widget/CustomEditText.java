/*
 * Adds a clear button to an EditText and keeps it in the right compound-drawable slot. The focus
 * listener and the view's own text watcher both lead to handleFocusChange, which shows the button
 * only while the field has focus and holds text. A touch released over the right padding empties
 * the field. The other three drawable slots are passed through unchanged.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end, shown while it has focus and text. Tapping the
 * button empties the field.
 */
public class CustomEditText extends EditText implements TextWatcher {

    private Drawable clearDrawable;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right slot. A drawable set there from XML becomes the clear button;
        // otherwise the platform's clear icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Drawables given to setCompoundDrawables need bounds, so the intrinsic size is applied
        // once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener(new EditTextFocusListener(this));
        addTextChangedListener(this);
        // Starts hidden, which also takes any XML right drawable out of the slot until focus and
        // text arrive.
        showClearButton(false);
    }

    void handleFocusChange() {
        showClearButton(hasFocus() && getText().length() > 0);
    }

    private void showClearButton(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The total right padding includes the drawable, so a release past width minus that
        // padding lands on the button. setText then fires onTextChanged, which hides it again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        handleFocusChange();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
