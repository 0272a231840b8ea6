package com.solnelix.lor.message;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.ClickableMovementMethod;
import com.solnelix.lor.widget.LinkClickTextView;

import java.util.ArrayList;

/**
 * List adapter for comment, reply and mention messages. Each inflated row keeps one ViewHolder and
 * is rebound on every getView.
 */
public class CommentAdapter extends BaseAdapter {
    Context context;
    private ArrayList comments;
    private int viewType;
    View.OnClickListener avatarClickListener = new AvatarClickListener2(this);

    public CommentAdapter(Context context, ArrayList comments, int viewType) {
        this.comments = comments;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Only chars start to end-1 of str become clickable and open the work through
     * ContentClickListener. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
     * edge does not extend the span.
     */
    private SpannableString makeClickableText(String str, int start, int end, CommentBean bean) {
        ContentClickListener contentClickListener = new ContentClickListener(this, bean);
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ClickableLinkSpan(this, contentClickListener), start, end, 33);
        return ss;
    }

    private void bindItem(CommentBean bean, ViewHolder holder, int position) {
        ImageViewUtil.loadImage(holder.avatar, bean.getCommenterPic() + "?imageView2/2/w/100/h/100");
        // The holder sits in the avatar's tag so the one shared avatar listener can find this
        // row's bean on click.
        holder.avatar.setTag(holder);
        holder.avatar.setOnClickListener(this.avatarClickListener);
        // A new listener per bind captures this bean, so a recycled row replies to the comment it
        // now shows.
        holder.rootView.setOnClickListener(new ReplyClickListener(this, bean));
        holder.title.setText(bean.getCommenterName());
        if (bean.getIsRead() == 0) {
            holder.newMark.setVisibility(View.VISIBLE);
        } else {
            holder.newMark.setVisibility(View.GONE);
        }
        if (bean.getIsMusician() == 1) {
            holder.levelBadge.setVisibility(View.VISIBLE);
        } else {
            holder.levelBadge.setVisibility(View.GONE);
        }
        if (bean.getIsOfficial() == 1) {
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }
        // Time is a string of seconds. A non-numeric value throws NumberFormatException.
        if (bean.getTime() != null) {
            holder.time.setText(AppUtils.timeLabelFromSeconds(Integer.valueOf(bean.getTime()).intValue()));
        }
        // endsWith matches any type ending in 8, for example both "8" and "18".
        if (bean.getMsgType().endsWith("8")) {
            bindActionText(bean, holder, "回复");
        } else if (bean.getMsgType().equals("4")) {
            LogUtil.logError("CommentAdapter", bean.getMsgType() + "什么啊");
            // The work name inside the text links to the commented work
            if (bean.getSubType().equals("1")) {
                String text = "评论了你的专辑《" + bean.getWorkName() + "》:";
                // The span covers just the work name. For the name "AB" the album text gives start
                // 8 and end 10.
                int start = text.indexOf(bean.getWorkName());
                int end = bean.getWorkName().length() + start;
                holder.contentText.setText(makeClickableText(text, start, end, bean));
                holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
            } else if (bean.getSubType().equals("4")) {
                String text = "评论了你的对战\"" + bean.getWorkName() + "\":";
                int start = text.indexOf(bean.getWorkName());
                int end = bean.getWorkName().length() + start;
                holder.contentText.setText(makeClickableText(text, start, end, bean));
                holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
            } else {
                String text = "评论了你的作品《" + bean.getWorkName() + "》:";
                int start = text.indexOf(bean.getWorkName());
                int end = bean.getWorkName().length() + start;
                holder.contentText.setText(makeClickableText(text, start, end, bean));
                holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
            }
        } else if (bean.getMsgType().equals("17")) {
            bindActionText(bean, holder, "@");
        }
        holder.summaryText.setText(bean.getContent());
        // The last row hides its divider.
        if (position == this.comments.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Set last so the avatar listener reads the bean of the row now shown.
        holder.setBean(bean);
    }

    /**
     * Builds "in <kind> <name> <action> you" text. subType 0 is a work, 1 an album, 2 a song list,
     * 3 a radio and 4 a battle. Any other subType sets no text here.
     */
    private void bindActionText(CommentBean bean, ViewHolder holder, String action) {
        if (bean.getSubType().equals("0")) {
            // For the name "AB" after the four-char prefix "在作品《", the span is 4 to 6.
            String text = "在作品《" + bean.getWorkName() + "》" + action + "了你:";
            int start = text.indexOf(bean.getWorkName());
            int end = bean.getWorkName().length() + start;
            holder.contentText.setText(makeClickableText(text, start, end, bean));
            holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
        } else if (bean.getSubType().equals("1")) {
            String text = "在专辑《" + bean.getWorkName() + "》" + action + "了你:";
            int start = text.indexOf(bean.getWorkName());
            int end = bean.getWorkName().length() + start;
            holder.contentText.setText(makeClickableText(text, start, end, bean));
            holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
        } else if (bean.getSubType().equals("2")) {
            String text = "在歌单《" + bean.getWorkName() + "》" + action + "了你:";
            int start = text.indexOf(bean.getWorkName());
            int end = bean.getWorkName().length() + start;
            holder.contentText.setText(makeClickableText(text, start, end, bean));
            holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
        } else if (bean.getSubType().equals("3")) {
            String text = "在电台《" + bean.getWorkName() + "》" + action + "了你:";
            int start = text.indexOf(bean.getWorkName());
            int end = bean.getWorkName().length() + start;
            holder.contentText.setText(makeClickableText(text, start, end, bean));
            holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
        } else if (bean.getSubType().equals("4")) {
            String text = "在\"" + bean.getWorkName() + "\"对战中" + action + "了你:";
            int start = text.indexOf(bean.getWorkName());
            int end = bean.getWorkName().length() + start;
            holder.contentText.setText(makeClickableText(text, start, end, bean));
            holder.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Child views are looked up only when a row is first inflated. Later binds read them
            // from the holder in the row's tag.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.comment_item, null);
            viewHolder = new ViewHolder(this);
            viewHolder.rootView = convertView;
            viewHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.icon);
            viewHolder.levelBadge = (SimpleDraweeView) convertView.findViewById(R.id.level_badge);
            viewHolder.vipBadge = (SimpleDraweeView) convertView.findViewById(R.id.big_v);
            viewHolder.title = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.contentText = (LinkClickTextView) convertView.findViewById(R.id.followme);
            // 0 is View.VISIBLE.
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.newMark = (ImageView) convertView.findViewById(R.id.new_mark);
            viewHolder.summaryText = (LinkClickTextView) convertView.findViewById(R.id.descration);
            viewHolder.divider = convertView.findViewById(R.id.listitem_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindItem((CommentBean) this.comments.get(i), viewHolder, i);
        return convertView;
    }
}
