/*
 * Binds private-message rows for a chat list on top of LetterBaseAdapter, choosing one of two row
 * layouts by whether the message was sent by the current user. createItemView reuses the recycled
 * convertView when it is given, and otherwise inflates one through inflateItemView. It then sets
 * the avatar, role badges, time label, send-status indicators and text. getItemViewType and
 * getViewTypeCount must agree so that a recycled view always has the layout its row needs. The
 * stage field, changed through setStage, affects only the badges on received rows.
 */
package com.solnelix.lor.letter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.List;

public class LetterAdapter2 extends LetterBaseAdapter {
    /**
     * View-type codes returned by getItemViewType. They must stay within 0 to getViewTypeCount() -
     * 1, here 0 and 1.
     */
    private final int typeOwn = 0;
    private final int typeOther = 1;
    /**
     * Badge mode for received rows: 1 shows my_id, 2 shows his_id, and any other value, including
     * the default 0, hides both.
     */
    private int stage;

    public LetterAdapter2(final Context context,
                          final List<PrivateLetter> dates, String hisId) {
        super(context, dates, hisId);
    }

    /**
     * typeOwn rows (received, getSendByMe() == 0) inflate item_message_received2 and typeOther
     * rows (sent by me) inflate item_message_send2, so the layout always follows getItemViewType().
     */
    private View inflateItemView(PrivateLetter item, int positon) {
        int owntype = getItemViewType(positon);
        View itemView;
        if (owntype == typeOwn) {
            itemView = inflater.inflate(R.layout.item_message_received2, null);
        } else {
            itemView = inflater.inflate(R.layout.item_message_send2, null);
        }
        return itemView;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // Because convertView may be a recycled row, any view property not set below keeps the
        // value it had for the row it last showed.
        PrivateLetter item = (PrivateLetter) items.get(position);
        if (convertView == null) {
            convertView = inflateItemView(item, position);
        }
        SimpleDraweeView icon = (SimpleDraweeView) ViewHolder.findCachedView(convertView, R.id.icon);
        TextView timeTextView = (TextView) ViewHolder.findCachedView(convertView, R.id.datetime);
        TextView contentTextView = (TextView) ViewHolder.findCachedView(convertView, R.id.content_text);
        ProgressBar progressBar = (ProgressBar) ViewHolder.findCachedView(convertView, R.id.sending_progressbar);
        ImageView failedIcon = (ImageView) ViewHolder.findCachedView(convertView, R.id.failed_icon);
        SimpleDraweeView myId = (SimpleDraweeView) ViewHolder.findCachedView(convertView, R.id.my_id);
        SimpleDraweeView hisId = (SimpleDraweeView) ViewHolder.findCachedView(convertView, R.id.his_id);
        // Rows with getSendByMe() == 0 are received ones, the same test getItemViewType uses for
        // typeOwn. Their avatar URL is currentUserId with the fixed size query appended.
        if (item.getSendByMe() == 0) {
            // 对方信息
            ImageViewUtil.loadImage(icon, currentUserId
                    + "?imageView2/2/w/100/h/100");
            if (stage == 1) {
                myId.setVisibility(View.VISIBLE);
                hisId.setVisibility(View.GONE);
            } else if (stage == 2) {
                hisId.setVisibility(View.VISIBLE);
                myId.setVisibility(View.GONE);
            } else {
                hisId.setVisibility(View.GONE);
                myId.setVisibility(View.GONE);
            }
        } else {
            // 我的信息
            ImageViewUtil.loadImage(icon, PreferenceStore.getAvatarUrl()
                    + "?imageView2/2/w/100/h/100");
            // Sent rows take the avatar and badge from the stored preferences instead of from
            // stage. Identity 1 makes my_id visible, 2 makes his_id visible, and any other
            // identity hides both.
            if (PreferenceStore.getIdentity() == 1) {
                myId.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getIdentity() == 2) {
                hisId.setVisibility(View.VISIBLE);
            } else {
                hisId.setVisibility(View.GONE);
                myId.setVisibility(View.GONE);
            }
        }
        // A new listener is attached on every bind, so a recycled icon always carries the listener
        // for its current item.
        icon.setOnClickListener(new UserClickListener(this, item));

        // Timestamp 0 means no label. The two checks together set visibility in both cases, so a
        // recycled row never shows a label left over from another message.
        if (item.getTimestamp() != 0) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(AppUtils.timeLabelFromSeconds(item
                    .getTimestamp()));
        }
        if (item.getTimestamp() == 0) {
            timeTextView.setVisibility(View.GONE);
        }

        int type = getItemViewType(position);
        // Only sent rows have their send-status views updated. Status 1 hides both views, 0 shows
        // the failed icon, 3 shows the progress bar, and any other status leaves them as they
        // were.
        if (type == typeOther) {
            if (item.getStatus() == 1) {// 发送成功
                progressBar.setVisibility(View.INVISIBLE);
                failedIcon.setVisibility(View.INVISIBLE);
            } else if (item.getStatus() == 0) {// 发送失败
                progressBar.setVisibility(View.INVISIBLE);
                failedIcon.setVisibility(View.VISIBLE);

            } else if (item.getStatus() == 3) {// 正在发送
                progressBar.setVisibility(View.VISIBLE);
                failedIcon.setVisibility(View.INVISIBLE);
            }
        }

        contentTextView.setText(item.getContent());

        return convertView;
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows, so the new stage shows at once
     * on received rows.
     */
    public void setStage(int stage) {
        this.stage = stage;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-zero getSendByMe() counts as sent. For example, 0 maps to typeOwn (0), while 1
        // or 2 map to typeOther (1).
        int owntype = ((PrivateLetter) items.get(position)).getSendByMe();
        return owntype == 0 ? typeOwn : typeOther;

    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return, which is two.
        return 2;
    }
}
