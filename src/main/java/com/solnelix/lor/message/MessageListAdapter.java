/*
 * Shows SystemMsgBean entries from a shared list as rows of item_system_msg. getView inflates a
 * row only when no recycled view is offered, caching its views in a NotifyViewHolder stored as the
 * view's tag, then bindView fills the row from the bean at that position. The item count follows
 * the list's current size.
 */
package com.solnelix.lor.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.SystemMsgBean;
import com.solnelix.lor.utils.AppUtils;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
    private ArrayList items;
    private Context context;

    public MessageListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder in the tag, so findViewById runs once
        // per inflated row.
        NotifyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_system_msg, null);
            holder = new NotifyViewHolder(this);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.content);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.red_dot_view);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.msg_count);
            convertView.setTag(holder);
        } else {
            holder = (NotifyViewHolder) convertView.getTag();
        }

        // Each element must be a SystemMsgBean; the cast fails otherwise.
        SystemMsgBean bean = (SystemMsgBean) items.get(position);
        bindView(bean, holder);
        return convertView;
    }

    /**
     * Every branch sets both states, so a recycled row never keeps the red dot, divider or count
     * visibility of the bean it showed before.
     */
    private void bindView(SystemMsgBean bean, NotifyViewHolder holder) {
        if (bean.getState() == 0) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        // subType 1 hides the divider and the count text; any other value shows both.
        if (bean.getSubType() == 1) {
            holder.divider.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
        }
        // sendTime is parsed with Integer.valueOf before formatting, so a non-numeric value throws
        // NumberFormatException out of getView.
        holder.timeText.setText(AppUtils.timeLabelFromSeconds(Integer
                .valueOf(bean.getSendTime())));
        holder.contentText.setText(bean.getContent());
    }

}
