/*
 * Binds Type items for choosing a style or language into list rows. bindViewHolder casts each item
 * and hands it to bindItem, which sets the title, background colour and check mark and attaches a
 * StyleTagClickListener. A row's look comes only from its item's own choice flag, so after that
 * flag changes the row must be bound again to show it.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.Type;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

/**
 * 选择风格或语言
 */
public class StyleOrLanguageAdapter extends ItemListAdapter {
    private Context context12;
    int selectedIndex = 0;
    int mode;

    String TAG = "ChooseStyleOrLanguageAdapter";

    public StyleOrLanguageAdapter(Context context, List items, int itemLayoutResId, int mode) {
        super(context, items, itemLayoutResId);
        this.context12 = context;
        this.mode = mode;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The highlight follows item.getIsChoose() == 1, not selectedIndex. Both colours are set so a
     * recycled row drops its old highlight, and each bind installs a new listener holding this
     * row's item and views.
     */
    public void bindItem(ViewHolder holder, Type item) {
        View view = holder.findView(R.id.style_layout);
        ImageView selected = (ImageView) holder.findView(R.id.iv_style_selected);
        holder.setText2(R.id.tv_style, item.getTitle());
        view.setOnClickListener(new StyleTagClickListener(this,item, view, selected));
        if (item.getIsChoose() == 1) {
            view.setBackgroundColor(Color.parseColor("#139d54"));
            selected.setVisibility(View.VISIBLE);
        } else {
            view.setBackgroundColor(Color.parseColor("#222222"));
            selected.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object item) {
        // Every item in the list must be a Type, or this cast throws ClassCastException.
        bindItem(holder, (Type) item);
    }


}
