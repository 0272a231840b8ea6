/*
 * List adapter that shows the delegate's keywords as text rows. It reads the delegate's list on
 * each call, so a notifyDataSetChanged after the list changes is enough to redraw it. Rows are
 * recycled through a KeywordViewHolder stored as the view's tag.
 */
package com.solnelix.lor.mainpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelix.lor.R;

class KeywordAdapter extends BaseAdapter {
    final KeywordSearchDelegate delegate;

    KeywordAdapter(KeywordSearchDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return delegate.keywords.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is offered; callers read delegate.keywords directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeywordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(delegate.context).inflate(R.layout.single_word_view, null);
            holder = new KeywordViewHolder(delegate);
            holder.textView = (TextView) convertView.findViewById(R.id.word);

            convertView.setTag(holder);
        } else {
            holder = (KeywordViewHolder) convertView.getTag();
        }

        // Each entry is cast to CharSequence, so the keyword list must hold strings.
        holder.textView.setText((CharSequence) delegate.keywords.get(position));

        // The shared listener is set on every bind, for new and recycled rows alike.
        holder.textView.setOnClickListener(delegate.clickListener);
        return convertView;
    }
}
