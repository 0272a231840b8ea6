/*
 * Builds and shows an action sheet anchored to the bottom of the screen: a full-width dialog with
 * an optional title, a vertical list of tappable text rows and a cancel row. Callers construct it,
 * call build() (or builder()) to inflate the layout and create the Dialog, then chain setTitle,
 * addItem and the other setters, and finally call show(). addItem only stores SheetItem entries,
 * and show() turns them into TextViews, so row backgrounds can depend on the final item count and
 * on whether a title was set. setTitle, setCancelVisible, setCancelable, setCanceledOnTouchOutside
 * and show all use views or the Dialog created in build(), so build() must run first.
 */
package com.solnelix.lor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solnelix.lor.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

    private Context context;
    Dialog dialog;
    private TextView titleText;
    private TextView cancelButton;
    private LinearLayout itemContainer;
    /**
     * Created by the first addItem call; while it is still null, buildItemViews adds no rows.
     */
    private List sheetItems; // 动作表式项目
    private Display display;
    ActionListener itemClickListener;

    private ScrollView scrollView;
    /**
     * Set by setTitle; with a title the first row takes a middle background instead of a top one,
     * because the title sits above it.
     */
    private boolean hasTitle = false;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Turns each stored SheetItem into a centered 18sp TextView and appends it to the item
     * container; does nothing when no items were added.
     */
    private void buildItemViews() {
        if (sheetItems != null && sheetItems.size() > 0) {
            int size = sheetItems.size();
            // limit the list to half the screen when there are many items
            if (size >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                        .getLayoutParams();
                // Example: 8 items on a 1920 px tall display give a 960 px scroll area; with 6 or
                // fewer items the scroll view keeps its layout height.
                params.height = display.getHeight() / 2;
                scrollView.setLayoutParams(params);
            }
            // Positions run from 1 to size so that they match the top/middle/bottom checks below
            // and the position passed to the click handler.
            for (int i = 1; i <= size; i++) {
                SheetItem sheetItem = (SheetItem) sheetItems.get(i - 1);
                String itemText = sheetItem.text;
                final ActionSheetColor color = sheetItem.color;
                final ActionListener2 listener = sheetItem.listener;
                TextView textView = new TextView(context);
                textView.setText(itemText);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);
                // background depends on the item's position
                if (size == 1) {
                    if (hasTitle) {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                    }
                } else {
                    if (hasTitle) {
                        if (i >= 1 && i < size) {
                            textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    } else {
                        if (i == 1) {
                            textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                        } else if (i < size) {
                            textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    }
                }
                // text color, blue by default
                if (color == null) {
                    textView.setTextColor(Color.parseColor(ActionSheetColor.Blue.getValue()));
                } else {
                    textView.setTextColor(Color.parseColor(color.getValue()));
                }
                // Height
                float scale = this.context.getResources().getDisplayMetrics().density;
                // Converts 45 dp to pixels with rounding; at density 3.0 this is 135.5, which the
                // int cast truncates to 135.
                int height = (int) (45 * scale + 0.5f);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height));
                // Events
                final int z = i;
                // The handler receives this dialog, the item's own listener and its 1-based
                // position.
                textView.setOnClickListener(new ItemClickHandler(this, listener, z));
                itemContainer.addView(textView);
            }
        }
    }

    /**
     * Render
     */
    public ActionSheetDialog build() {
        // To get the dialog layout view
        View view = LayoutInflater.from(context).inflate(
                R.layout.buy_dailog, null);
        // def size for dialog width
        view.setMinimumWidth(display.getWidth());
        // These views and the Dialog below are only assigned here, so the setters that use them
        // depend on build() having run.
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        itemContainer = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        cancelButton = (TextView) view.findViewById(R.id.txt_cancel);
        cancelButton.setOnClickListener(new CancelClickHandler(this));
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with a zero x/y offset pins the sheet to the bottom edge;
        // together with the minimum width taken from the display, it spans the screen width.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // X coordinate
        lp.y = 0; // Y coordinate
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Alias that returns build().
     */
    public ActionSheetDialog builder() {
        return build();
    }

    /**
     * Must be called after build() and before show(), because row backgrounds are chosen from
     * hasTitle when the rows are created.
     */
    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
        return this;
    }

    public ActionSheetDialog addItem(String strItem, ActionSheetColor color,
                                     ActionListener2 listener) {
        if (sheetItems == null) {
            sheetItems = new ArrayList();
        }
        // Duplicate texts are allowed; each call appends a new row in call order.
        sheetItems.add(new SheetItem(this, strItem, color, listener));
        return this;
    }

    /**
     * @param cancel true hides the cancel button
     */
    public ActionSheetDialog setCancelVisible(boolean cancel) {

        if (cancel) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setOnItemClickListener(ActionListener listener) {
        itemClickListener = listener;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        // Delegates to the Dialog created in build().
        dialog.setCancelable(cancelable);
        return this;
    }

    public void dismiss(){
        // The null check means dismiss does nothing if build() has not run.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // Rows are created here rather than in addItem, so the scroll height and backgrounds use
        // the item count at the moment show() is called.
        buildItemViews();
        dialog.show();
    }
}
