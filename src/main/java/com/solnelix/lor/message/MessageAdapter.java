/*
 * Renders notification entries into list rows and sends row taps to a profile or detail screen.
 * getView inflates a row once and keeps a MessageViewHolder in the view's tag and in each
 * clickable child's tag. bindViewHolder then fills that holder from items.get(index) and records
 * the bean in holder.notifyBean. Status codes 3, 5 and 18 choose the cover image, the highlighted
 * message text and the screen that openDetail opens. Any other status gets a blank cover and no
 * new message text.
 */
package com.solnelix.lor.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    /**
     * Raw list: getView casts every element to NotifyBean, so an element of any other type throws
     * ClassCastException when its row is drawn.
     */
    private ArrayList items;

    private Context context;

    /**
     * A single listener instance serves every row. It can tell rows apart only through the
     * MessageViewHolder set as the clicked view's tag.
     */
    private View.OnClickListener clickListener = new MessageItemClickListener(
            this);

    public MessageAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 加载消息列表中的填充view数据.
     */
    private void bindViewHolder(MessageViewHolder holder, NotifyBean bean) {
        // View names do not match their content: titleView shows getTitle(), nickNameView shows the
        // getCreateTime() timestamp, and timeView receives the highlighted message.
        holder.titleView.setText(bean.getTitle());
        holder.nickNameView.setText(AppUtils.formatDateFromMillis(bean.getCreateTime()));
        applyMessageText(bean, holder.timeView);

        // Types 3 and 5 show the bundled error cover. Type 18 loads getCoverUrl() only when it is
        // non-empty.
        // Any other type leaves opusView empty.
        if (bean.getStatus() == 3) {
            ImageViewUtil.loadImage(holder.opusView, "res:/"
                    + R.drawable.cover_default_error);
        } else if (bean.getStatus() == 5) {
            ImageViewUtil.loadImage(holder.opusView, "res:/"
                    + R.drawable.cover_default_error);
        } else if (bean.getStatus() == 18) {
            if (!TextUtils.isEmpty(bean.getCoverUrl())) {
                // The 200x200 query suffix is the same one appended to the avatar and cover URLs
                // below.
                ImageViewUtil.loadImage(holder.opusView, bean.getCoverUrl()
                        + "?imageView2/2/w/200/h/200");
            } else {
                // Clearing with a null URI matters because rows are recycled: without it, a reused
                // row would keep the previous item's cover.
                holder.opusView.setImageURI((Uri) null);
            }
        } else {
            holder.opusView.setImageURI((Uri) null);
        }
        holder.contentView.setText(bean.getUserName());
        holder.extraView.setText(bean.getTitle());
        // Both avatarView and coverView load getOpusId(), and openProfile passes the same value as
        // the avatar URL.
        ImageViewUtil.loadImage(holder.avatarView, bean.getOpusId()
                + "?imageView2/2/w/200/h/200");
        ImageViewUtil.loadImage(holder.coverView, bean.getOpusId()
                + "?imageView2/2/w/200/h/200");

        // The click listener reads the bean from here, so this must be reassigned on every bind or
        // a recycled row would open the wrong item.
        holder.notifyBean = bean;
        // Both branches set visibility explicitly, so a recycled row never keeps the icon state of
        // its earlier item. Kind 1 hides the icon and every other kind shows it.
        if (bean.getKind() == 1) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stored uid is checked for null first, so a null getContent() or a null stored uid both
     * lead to SingerActivity_140.
     */
    final void openProfile(NotifyBean bean) {

        // The analytics event is logged on every call, before the target screen is chosen.
        MobclickAgent.onEvent(context, "Focus_avater_clicks");
        Intent intent;
        String account = PreferenceStore.getUid();
        if (account != null && account.equals(bean.getContent())) {
            intent = new Intent(context, UserActivity.class);
        } else {
            intent = new Intent(context, SingerActivity_140.class);

        }
        // Both target activities receive the same "bean" extra: the account comes from
        // getContent() and the avatar URL from getOpusId().
        HotSingerBean mBeanHotSinger = new HotSingerBean();
        mBeanHotSinger.setAccount(bean.getContent());
        mBeanHotSinger.setAvatarUrl(bean.getOpusId());
        intent.putExtra("bean", mBeanHotSinger);
        context.startActivity(intent);
    }

    /**
     * Returns before setText for any status other than 3, 5 or 18, so target keeps whatever text
     * it showed before, including text from a recycled row.
     */
    private void applyMessageText(NotifyBean bean, TextView target) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString message;
        if (bean.getStatus() == 3) {
            String content = "我发起了对战" + "\"" + bean.getUserName() + "\"";
            message = new SpannableString(content);
            // The span skips the 6-character prefix and the opening quote. For getUserName() = "abc", start
            // is 7 and end is 10, which colours only the name. getUserName() must not be null here, or
            // length() throws.
            int length = bean.getUserName().length() + 7;
            message.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(
                                    R.color.weixin_msg_blue)), 7, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (bean.getStatus() == 5) {
            message = new SpannableString("我回应了对战" + "\"" + bean.getUserName() + "\"");
            int length = bean.getUserName().length() + 7;
            message.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(
                                    R.color.weixin_msg_blue)), 7, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (bean.getStatus() == 18) {
            // A sortOrder of 1 selects the DEMO wording, and every other value selects FREESTYLE.
            if (bean.getSortOrder() == 1) {
                message = new SpannableString("我发布了DEMO作品" + "《" + bean.getUserName()
                        + "》");
                // The prefix "我发布了DEMO作品" has 10 characters and "《" makes 11. For a name "ab" the
                // span runs from 11 to 13, covering only the name.
                int length = bean.getUserName().length() + 11;
                message.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(
                                        R.color.weixin_msg_blue)), 11, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                message = new SpannableString("我发布了FREESTYLE作品" + "《" + bean.getUserName()
                        + "》");
                // "我发布了FREESTYLE作品" has 15 characters and "《" makes 16. For a name "ab" the span
                // runs from 16 to 18.
                int length = bean.getUserName().length() + 16;
                message.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(
                                        R.color.weixin_msg_blue)), 16, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            return;
        }
        // Every branch that reaches here has assigned message.
        builder.append(message);
        target.setText(builder);
    }

    /**
     * Types 3 and 5 pass getNickName() as "id". Type 18 wraps it in a RecorderBean. Other types start
     * nothing, and MobclickAgent.onEvent runs only after an activity is started.
     */
    final void openDetail(NotifyBean bean) {
        Intent intent;
        // Statuses 3 and 5 open the same battle screen and differ only in their message text.
        if (bean.getStatus() == 3 || bean.getStatus() == 5) {
            intent = new Intent(context, BattleDetailActivity.class);
            intent.putExtra("id", bean.getNickName());
        } else if (bean.getStatus() == 18) {
            intent = new Intent(context, NewSongActivity.class);
            RecorderBean recbean = new RecorderBean();
            recbean.setId(bean.getNickName());
            intent.putExtra("bean", recbean);
        } else {
            return;
        }
        context.startActivity(intent);
        MobclickAgent.onEvent(context, "Focus_cover_clicks");

    }

    @Override
    public int getCount() {
        // The row count comes straight from items. getItem and getItemId below carry no data, so
        // callers must look up rows in items themselves.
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
    public View getView(int index, View view, ViewGroup parent) {
        MessageViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the row root gets no layout params from the list.
            view = LayoutInflater.from(context).inflate(
                    R.layout.result_save_new_msg_item, null);
            holder = new MessageViewHolder(this);

            holder.coverView = (SimpleDraweeView) view.findViewById(R.id.co_msg_rec_covers);
            holder.avatarView = (SimpleDraweeView) view.findViewById(R.id.item_weixin_flists_user);
            // Only the avatar, the three text views and the row container get the holder tag and
            // the shared listener. The other views cannot be clicked.
            holder.avatarView.setTag(holder);
            holder.avatarView.setOnClickListener(clickListener);
            holder.opusView = (SimpleDraweeView) view.findViewById(R.id.item_msage_song_covers);
            holder.titleView = (TextView) view.findViewById(R.id.item_flist_message);
            holder.titleView.setTag(holder);
            holder.titleView.setOnClickListener(clickListener);

            holder.nickNameView = (TextView) view.findViewById(R.id.item_weixin_flist_name);
            holder.nickNameView.setTag(holder);
            holder.nickNameView.setOnClickListener(clickListener);

            holder.timeView = (TextView) view.findViewById(R.id.item_flist_date);
            holder.timeView.setTag(holder);
            holder.timeView.setOnClickListener(clickListener);

            holder.itemView = view.findViewById(R.id.msg_list_rl);
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(clickListener);
            holder.contentView = (TextView) view.findViewById(R.id.item_flist_message_body);
            holder.extraView = (TextView) view.findViewById(R.id.item_flist_song_name);
            holder.iconView = (ImageView) view.findViewById(R.id.msg_new_icon);
            // The holder is stored on the row root so the recycled branch below can recover it
            // with getTag().
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }
        // The holder is rebound on every call, whether the view is new or recycled.
        bindViewHolder(holder, (NotifyBean) items.get(index));
        return view;
    }
}
