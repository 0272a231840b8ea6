/*
 * Builds a popup that lists the titles of AccompanyStyleBean items as tappable text rows inside a
 * scroll view, and shows or hides it under an anchor view. Each row's tag holds its list index,
 * and each row gets a StyleItemClickListener built with this window and the list. The rows are
 * also kept in itemViews so that their colours can be reset together.
 */
package com.solnelix.lor.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solnelix.lor.bean.AccompanyStyleBean;

import java.util.ArrayList;
import java.util.List;

public class StylePopWindow extends PopupWindow implements View.OnClickListener {
    private int screenWidth;
    private int screenHeight;
    List itemViews = new ArrayList<>();
    Handler handler = new Handler();
    StyleSelectListener itemListener;

     int selectedIndex;

    /**
     * Every element of list must be an AccompanyStyleBean, or the cast throws ClassCastException;
     * an empty list gives an empty popup.
     */
    public StylePopWindow(Activity activity, List list) {
        super(activity);
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        ScrollView sc = new ScrollView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400);
        sc.setLayoutParams(params);
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        item.setBackgroundColor(Color.parseColor("#2B2B2B"));
        for (int i = 0; i < list.size(); i++) {
            TextView itemButton = new TextView(activity);
            itemButton.setText(((AccompanyStyleBean)(list.get(i))).getTitle());
            itemButton.setPadding(20, 10, 10, 10);
            itemButton.setTextColor(Color.parseColor("#818181"));
            itemButton.setTextSize(14.0f);
            itemButton.setGravity(Gravity.CENTER_VERTICAL);
            // The index is boxed into an Integer tag, which a listener can read back to find the
            // chosen item.
            itemButton.setTag(i);
            itemButton.setOnClickListener(new StyleItemClickListener(this, list));
            itemViews.add(itemButton);
            item.addView(itemButton);

        }
        sc.addView(item);
        Log.e("StylePopWindow",""+itemViews.size());
        setContentView(sc);
        setContentView(sc);
        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses integer division; for example, a 1920-pixel-high display gives a 640-pixel window.
        setHeight(screenHeight / 3);

        // 设置弹出窗体可点击
        setFocusable(true);
        // Together with the background drawable set below, this lets a tap outside the popup
        // dismiss it.
        setOutsideTouchable(true);

        // 刷新状态
        update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

    }

    /**
     * Sets every row to white, replacing the grey given at construction.
     */
    public void resetTextColors(){
        for (int i = 0; i < itemViews.size(); i++)
            ((TextView)itemViews.get(i)).setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Shows the popup below the anchor, shifted right by a sixteenth of the screen width (1080 px
     * gives 67) and down by 10 px; if it is already showing, dismisses it instead.
     */
    public void toggleDropDown(View anchorView){
        if (!this.isShowing()) {
            Log.e("StylePopWindow",anchorView.getLayoutParams().width+"偏移x轴");
            // 以下拉方式显示popupwindow
            showAsDropDown(anchorView, screenWidth/4/4, 10);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void setItemListener(StyleSelectListener itemListener){
        this.itemListener = itemListener;
    }
}
