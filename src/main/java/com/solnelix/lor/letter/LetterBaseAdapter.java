/*
 * Base list adapter for the letter screens. Subclasses build each row in createItemView, and
 * getView then attaches any registered child-click listeners to that row. The item list is the one
 * passed to the constructor and is kept by reference. addItem and replaceItems change that list in
 * place before refreshing the list view.
 */
package com.solnelix.lor.letter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class LetterBaseAdapter extends BaseAdapter {
    public List items;
    public Context context;
    public LayoutInflater inflater;
    public Map<Integer, OnChildClickListener> childClickListeners;
    public String currentUserId;

    /**
     * The map is created on first use; registering the same child id again replaces the earlier
     * listener.
     */
    public void addChildClickListener(Integer childId, OnChildClickListener listener) {
        if (childClickListeners == null) {
            childClickListeners = new HashMap<Integer, OnChildClickListener>();
        }

        childClickListeners.put(childId, listener);
    }

    /**
     * Runs on every getView because rows are recycled: a new listener with the current position
     * and item replaces the one left from the row's earlier use, so a click reports the row's
     * present item.
     */
    private void bindChildClicks(View convertView, Integer position, Object bindObject) {
        if (childClickListeners != null) {
            for (Integer childId : childClickListeners.keySet()) {
                // Child ids that this row's layout lacks are skipped.
                View childView = convertView.findViewById(childId);

                OnChildClickListener listener = childClickListeners.get(childId);

                if (childView != null && listener != null) {
                    childView.setOnClickListener(new ChildClickListener(this, listener, convertView, position,
                            bindObject));
                }
            }
        }
    }

    public void addItem(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Clears and refills the same list object rather than swapping it, so anyone holding that list
     * reference sees the new contents.
     */
    public void replaceItems(List newItems) {
        if (items != null) {
            items.clear();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public LetterBaseAdapter(Context context, List items, String currentUserId) {
        this.context = context;
        this.items = items;
        this.currentUserId = currentUserId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift whenever items are added or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View bindView = createItemView(position, convertView, parent);
        bindChildClicks(bindView, position, items.get(position));
        
        return bindView;
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);
}
